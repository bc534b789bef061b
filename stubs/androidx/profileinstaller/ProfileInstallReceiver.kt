// Stand-in for androidx ProfileInstaller's receiver (profileinstaller is not a dependency here).
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class ProfileInstallReceiver : BroadcastReceiver() {
    /**
     * Ignores every broadcast, unlike the real receiver, which acts on its profile-install
     * actions.
     */
    override fun onReceive(context: Context?, intent: Intent?) {}
}
