// Stand-in for androidx core FontProvider's private ContentQueryWrapper: d queries the provider,
// close releases it.
package l0

import android.database.Cursor
import android.net.Uri

interface e_2 {
    fun d(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?
    fun close()
}
