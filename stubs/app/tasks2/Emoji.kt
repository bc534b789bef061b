// Stand-ins for emoji2's default config factory (no font provider is found here) and its load
// callback.
package app.tasks2

import android.content.Context
import fontconfig.FontConfig

object EmojiConfigFactory {
    @JvmStatic fun create(context: Context?): FontConfig? = null
}

interface LoadCallback {
    fun onFailed(t: Throwable?)
}
