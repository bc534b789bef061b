package app.tasks2

import android.content.Context

object ContextUtils {
    /** Reads an asset file as text. */
    fun readFile(context: Context, name: String): String =
        context.assets.open(name).bufferedReader().use { it.readText() }

    fun isPermissionGranted(context: Context, permission: String): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED
}

/** The content of the asset [name], or an empty string when the asset is absent. */
fun Context.resolveFilePath(name: String): String = try {
    ContextUtils.readFile(this, name)
} catch (e: java.io.IOException) {
    ""
}
