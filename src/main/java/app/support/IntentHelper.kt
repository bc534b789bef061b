package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torbevio.firebasetester.storage.preferences.PrefsContract

class IntentHelper(private val context: Context, private val prefs: PrefsContract) {

  fun isHandledByPackage(intent: Intent, packageNamePart: String): Boolean {
    val packageManager = context.packageManager
    val infos = packageManager.queryIntentActivities(intent, 0)
    for (info in infos) {
      val packageName = info.activityInfo.applicationInfo.packageName
      if (packageName.contains(packageNamePart)) {
        return true
      }
    }
    return false
  }

  companion object {
    fun createViewIntent(url: String): Intent {
      val intent = Intent(Intent.ACTION_VIEW)
      intent.data = Uri.parse(url)
      return intent
    }
  }
}
