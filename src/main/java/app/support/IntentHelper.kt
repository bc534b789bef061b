/*
 * Small helpers for intents: asking the package manager which apps would handle one, sharing plain
 * text through the chooser, and making a view intent for a URL.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torbevio.firebasetester.storage.preferences.PrefsContract

class IntentHelper(val context: Context, val prefs: PrefsContract) {

  /**
   * Returns true at the first resolving activity whose package name contains packageNamePart as a
   * substring, so "maps" matches "com.sample.maps". When no activity resolves, the result is
   * false.
   */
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

  /** Offers [text] to the apps that take plain text, through the system chooser. */
  fun sendPlainText(activity: Activity, text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    activity.startActivity(Intent.createChooser(intent, null))
  }

  companion object {
    /**
     * Lives in the companion so it needs no Context. Uri.parse does not validate the URL, so a bad
     * one only fails when an activity is started with it.
     */
    fun createViewIntent(url: String): Intent {
      val intent = Intent(Intent.ACTION_VIEW)
      intent.data = Uri.parse(url)
      return intent
    }
  }
}
