/*
 * Reads asset text and checks runtime permissions. resolveFilePath wraps readFile so that a
 * missing or unreadable asset yields an empty string instead of an IOException.
 */
package app.tasks2

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object ContextUtils {
    /** Reads an asset file as text. */
    fun readFile(context: Context, name: String): String =
        context.assets.open(name).bufferedReader().use { it.readText() }

    /** Whether this app holds [permission]. */
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

/** The content of the asset [name], or an empty string when the asset is absent. */
fun Context.resolveFilePath(name: String): String = try {
    // Only IOException is caught; any other exception still propagates.
    ContextUtils.readFile(this, name)
} catch (e: java.io.IOException) {
    ""
}
