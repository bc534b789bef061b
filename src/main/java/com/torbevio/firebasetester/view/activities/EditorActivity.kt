/*
 * Chooses which editing screen to show from the extras of the launching intent and hands it to the
 * base activity's replaceFragment. A saved item arrives as a Serializable view model under
 * "extraVM" (newIntent builds such an intent), and its runtime type selects
 * CredentialFormFragment, DeviceEditFragment or PushEditFragment. Without a view model, string
 * extras from shortcuts pick the screen instead, and with none at all a blank token editor opens.
 * The choice is made only on first creation; onResume then re-notifies the first fragment that is
 * actually on screen.
 */
package com.torbevio.firebasetester.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.BaseToolbarActivity
import app.ui2.BaseInputFragment
import app.ui2.CredentialFormFragment
import app.ui2.DeviceEditFragment
import app.ui2.PushEditFragment
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.MyTokenVM
import com.torbevio.firebasetester.models.viewmodel.PushVM
import java.io.Serializable

class EditorActivity : BaseToolbarActivity() {
    override fun initContent(bundle: Bundle?) {
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the earlier fragment, so a new one is built only on the first start.
        if (bundle == null) {
            // Declared without a value; every branch below assigns it exactly once, which lets the
            // compiler accept its use in replaceFragment at the end.
            var newFragment: BaseInputFragment<*, *>

            // The as? cast yields null when the extra is missing or of another type, which drops
            // to the next check. The order ApplicationVM, DeviceVM, MyTokenVM, PushVM decides
            // which fragment an object matching several of these types would get.
            val credentialsVM : ApplicationVM? = intent.getSerializableExtra("extraVM") as? ApplicationVM

            if (credentialsVM != null) {
                // The edit title is formatted with an empty argument, and the item's own name goes
                // into the subtitle instead.
                val title = getString(R.string.toolbar_edit, "")
                val subTitle = credentialsVM.getTitleName()

                newFragment = CredentialFormFragment().apply {
                    arguments?.apply {
                        putString("title", title)
                        putString("subTitle", subTitle)
                        putSerializable("extraVM", credentialsVM)
                    }
                }
            } else {
                val devicesVM : DeviceVM? = intent.getSerializableExtra("extraVM") as? DeviceVM
                if (devicesVM != null) {
                    val title = getString(R.string.toolbar_edit, "")
                    val subTitle = devicesVM.getTitleName()

                    newFragment = DeviceEditFragment().apply {
                        arguments?.apply {
                            putString("title", title)
                            putString("subTitle", subTitle)
                            putSerializable("extraVM", devicesVM)
                        }
                    }
                } else {
                    // A token view model reuses the device editor, but under the new-token title
                    // and with an empty subtitle.
                    val tokensVM : MyTokenVM? = intent.getSerializableExtra("extraVM") as? MyTokenVM
                    if (tokensVM != null) {
                        val title = getString(R.string.toolbar_new_token)

                        newFragment = DeviceEditFragment().apply {
                            arguments?.apply {
                                putString("title", title)
                                putString("subTitle", "")
                                putSerializable("extraVM", tokensVM)
                            }
                        }
                    } else {
                        val extraPush : PushVM? = intent.getSerializableExtra("extraVM") as? PushVM
                        if (extraPush != null) {
                            val title = getString(R.string.toolbar_edit, "")
                            val subTitle = extraPush.getTitleName()

                            newFragment = PushEditFragment().apply {
                                arguments?.apply {
                                    putString("title", title)
                                    putString("subTitle", subTitle)
                                    putSerializable("extraVM", extraPush)
                                }
                            }
                        } else { // if no extras
                            // Shortcut extras are checked in priority order: a non-empty push JSON
                            // first, then a platform type, then a notification system type. For
                            // example, an intent carrying platformType and notificationSystemType
                            // but no push JSON opens CredentialFormFragment, and the notification
                            // system is ignored.
                            if (!intent.getStringExtra("pushJsonString").isNullOrEmpty()) {
                                // The elvis fallback only satisfies the nullable type, since the
                                // check above already ensured a non-empty value.
                                val pushJsonString = intent.getStringExtra("pushJsonString") ?: ""
                                val platformType = PlatformEnum.fromString(intent.getStringExtra("platformType"))
                                val notificationSystem = NotificationSystemEnum.fromString(intent.getStringExtra("notificationSystemType"))
                                val title = getString(R.string.toolbar_new_push_shortcut)

                                newFragment = PushEditFragment().apply {
                                    arguments?.apply {
                                        putString("title", title)
                                        putString("pushJsonString", pushJsonString)
                                        // The parsed enum values are passed on to the fragment as
                                        // strings through toString.
                                        putString("platformType", platformType.toString())
                                        putString("notificationSystemType", notificationSystem.toString())
                                    }
                                }
                            } else if (intent.getStringExtra("platformType").orEmpty().isNotEmpty()) {
                                val platformType = PlatformEnum.fromString(intent.getStringExtra("platformType"))
                                val title = getString(R.string.toolbar_new_token_shortcut)

                                newFragment = CredentialFormFragment().apply {
                                    arguments?.apply {
                                        putString("title", title)
                                        putString("platformType", platformType.toString())
                                    }
                                }
                            } else if (intent.getStringExtra("notificationSystemType").orEmpty().isNotEmpty()) {
                                val notificationSystem = NotificationSystemEnum.fromString(intent.getStringExtra("notificationSystemType"))
                                val title = getString(R.string.toolbar_new_push_shortcut)

                                newFragment = PushEditFragment().apply {
                                    arguments?.apply {
                                        putString("title", title)
                                        putString("notificationSystemType", notificationSystem.toString())
                                    }
                                }
                            } else {
                                // With no view model and no shortcut extras, an empty token editor
                                // opens.
                                val title = getString(R.string.toolbar_new_token)

                                newFragment = DeviceEditFragment().apply {
                                    arguments?.apply {
                                        putString("title", title)
                                        putString("subTitle", "")
                                        // The key is stored with a null value rather than being
                                        // left out.
                                        putSerializable("extraVM", null)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            replaceFragment(newFragment)
        }
    }

    override fun onResume() {
        super.onResume()

        // find the first visible fragment in the fragment manager
        val fragmentToNotify = supportFragmentManager.fragments.find {
            // A fragment qualifies only if it is added, not hidden, has a view attached to a
            // window, and that view is VISIBLE. find returns the first match in the manager's list
            // order, or null.
            it.isAdded && !it.isHidden && it.view?.windowToken != null && it.view?.visibility == View.VISIBLE
        }

        // This runs after the activity's own onResume has finished. When no fragment qualifies,
        // for instance because no view is attached yet, nothing is called.
        fragmentToNotify?.onResume()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Opens the editor on a saved item: the view model goes under "extraVM", where
         * initContent looks for it.
         */
        @JvmStatic
        fun newIntent(context: Context, viewModel: Serializable): Intent =
            Intent(context, EditorActivity::class.java).putExtra("extraVM", viewModel)
    }
}
