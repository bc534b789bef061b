// Stand-in for androidx core FontProvider's private ContentQueryWrapper: query asks the provider,
// close releases it.
package fontprovider

import android.database.Cursor
import android.net.Uri

interface ContentQueryWrapper {
    fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?
    fun close()
}
