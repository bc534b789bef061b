// Stand-in for Play services' InstantApps wrapper: no app is an instant app here.
package instantapps

import android.content.Context

class InstantAppChecker private constructor() {
    /**
     * Always false; the real check can report true.
     */
    fun isInstantApp(): Boolean = false

    companion object {
        @JvmStatic fun forContext(context: Context?) = InstantAppChecker()
    }
}
