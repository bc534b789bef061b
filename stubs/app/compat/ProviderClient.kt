// Stand-in for androidx core FontProvider's ContentQueryWrapper: query asks the font provider,
// close releases it.
package app.compat

import android.database.Cursor
import android.net.Uri

interface ProviderClient {
    fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?
    fun close()
}
