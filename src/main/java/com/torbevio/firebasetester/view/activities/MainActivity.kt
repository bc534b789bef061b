/*
 * Hosts the main screen. Each selection on the bottom navigation bar becomes a showScreen call,
 * which swaps a new tab fragment into the root container through the shared Navigator, rebuilds
 * the toolbar menu and pushes the tab id onto screenHistory. onBackPressed walks that history back
 * by setting the bar's selected item, which runs the same listener again. onResume re-aligns the
 * bar with the fragment last shown. onCreate must fill the injected fields, inflate the binding
 * and install Navigator.instance before the first showScreen, and share and onActivityResult are
 * paired through request code 3.
 */
package com.torbevio.firebasetester.view.activities

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.ui.BaseActivity
import app.ui.MainPermissionCallback
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.SortTypeAppsEnum
import com.torbevio.firebasetester.models.entity.enums.SortTypeDevicesEnum
import com.torbevio.firebasetester.models.entity.enums.SortTypePushesEnum
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import databinding.ActivityMainBinding
import app.ui2.TabsFragment
import app.ui2.AppsListFragment
import app.ui2.ToolbarFragment
import app.ui2.DevicesFragment
import app.ui2.PushListFragment
import app.ui2.SettingsFragment
import navigation.Navigator
import screens.Screen
import app.support.IntentHelper
import app.presentation.DialogBuilder
import app.presentation.DialogType
import app.presentation.AppViewModelFactory
import app.tasks2.ContextUtils
import java.util.Stack

class MainActivity : BaseActivity() {
    /**
     * Tab ids in the order showScreen was called, duplicates included, so the top is normally the
     * tab on screen; onBackPressed pops it to find the previous tab.
     */
    private val screenHistory = Stack<Int>()

    private lateinit var mainBinding: ActivityMainBinding
    /**
     * Set in onCreate from the app component; reading it earlier throws because it is lateinit.
     */
    lateinit var device: PrefsContract.Device
    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * Activity Result API requires. A refusal shows the explanation dialog.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), MainPermissionCallback(this)
    )

    /**
     * Reads the binding, so it is only usable after setContentView in onCreate.
     */
    override val toolbar: Toolbar get() = mainBinding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are assigned before super.onCreate so they are already set while the base
        // class's onCreate runs.
        val component = appComponent
        viewModelFactory = component.viewModelFactoryProvider.get()
        intentHelper = component.intentHelperProvider.get()
        device = component.devicePrefsProvider.get()
        super.onCreate(savedInstanceState)

        mainBinding = DataBindingUtil.setContentView<ActivityMainBinding>(
            this,
            R.layout.activity_main
        )

        val navigator = Navigator()
        navigator.fragmentManager = supportFragmentManager
        navigator.containerId = R.id.rootLayout
        // Each onCreate installs a fresh Navigator bound to this activity's fragment manager and
        // rootLayout; showScreen reads it back through Navigator.instance.
        Navigator.instance = navigator

        mainBinding.bottomNavigation.setOnNavigationItemSelectedListener(::onBottomMenuItemSelected)
        // Reselecting the current tab also rebuilds it, and each rebuild pushes another history
        // entry.
        mainBinding.bottomNavigation.setOnNavigationItemReselectedListener(::onBottomMenuItemSelected)
        showScreen(Screen.PUSHES)

        //permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later, asks for the notification permission only while it is not
            // yet granted; the answer goes to MainPermissionCallback.
            if (!ContextUtils.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Maps the fragment last built by showScreen back to its menu id; with none yet the
        // current selection is kept.
        val actualMenuItemId = when (currentFragment) {
            is AppsListFragment -> R.id.apps
            is DevicesFragment -> R.id.devices
            is PushListFragment -> R.id.pushes
            is TabsFragment -> R.id.about
            is SettingsFragment -> R.id.settings
            else -> mainBinding.bottomNavigation.selectedItemId
        }
        // Assigning selectedItemId runs the selection listener, which rebuilds the screen and
        // pushes history, so it is only assigned when it differs.
        if (mainBinding.bottomNavigation.selectedItemId != actualMenuItemId) {
            mainBinding.bottomNavigation.selectedItemId = actualMenuItemId
        }
    }

    override fun onBackPressed() {
        // Example: with history [pushes, apps] and apps selected, apps is popped as the current
        // entry, then pushes is popped and selected, and the listener pushes it back, leaving
        // [pushes]. The next back press pops that entry, finds the stack empty and leaves through
        // super.onBackPressed.
        if (screenHistory.size > 0 &&
            screenHistory[screenHistory.size - 1] == mainBinding.bottomNavigation.selectedItemId) {
            screenHistory.pop()
        }

        if (screenHistory.size == 0) {
            super.onBackPressed()
        } else {
            val selectedItemId = screenHistory.pop()
            mainBinding.bottomNavigation.selectedItemId = selectedItemId
        }
    }

    /**
     * Fragment created by the latest showScreen call; null when Navigator.instance was null.
     */
    private var currentFragment: ToolbarFragment? = null

    private fun onBottomMenuItemSelected(item: MenuItem): Boolean {
        // Menu ids with no matching Screen are ignored; returning true keeps the item shown as
        // selected either way.
        Screen.values().firstOrNull { it.id == item.itemId }?.let { showScreen(it) }
        return true
    }

    fun showScreen(item: Screen) {
        var currentPickerFragment: ToolbarFragment? = null
        val navigator: Navigator? = Navigator.instance
        if (navigator != null) {
            // A new fragment is built on every call; a Screen id outside these five throws
            // IllegalArgumentException.
            currentPickerFragment = when (item.id) {
                R.id.apps -> AppsListFragment().also { fragment ->
                    fragment.arguments?.putInt("sortType", SortTypeAppsEnum.BY_NAME.toInt())
                }
                R.id.devices -> DevicesFragment().also { fragment ->
                    fragment.arguments?.putInt("sortType", SortTypeDevicesEnum.BY_NAME.toInt())
                }
                R.id.pushes -> PushListFragment().also { fragment ->
                    fragment.arguments?.putInt("sortType", SortTypePushesEnum.BY_NAME.toInt())
                }
                R.id.about -> TabsFragment()
                R.id.settings -> SettingsFragment()
                else -> throw IllegalArgumentException("Unknown down page id ${item.id}")
            }

            val fragmentManager = navigator.fragmentManager
            // Skips the transaction once the manager is destroyed, since committing on it would
            // throw.
            if (!fragmentManager.isDestroyed) {
                // Pops the top back-stack entry before replacing; the replace itself is not added
                // to the back stack, and both steps run asynchronously.
                fragmentManager.popBackStack()
                val transaction = fragmentManager.beginTransaction()
                val currentFragment = fragmentManager.fragments.firstOrNull()
                transaction.setCustomAnimations(R.anim.screen_fade_in, R.anim.screen_fade_in)
                // The fragment is tagged with its screen id as a string.
                transaction.replace(navigator.containerId,
                    currentPickerFragment, item.id.toString())
                transaction.commit()
            }
        }

        this.currentFragment = currentPickerFragment

        toolbar.menu.clear()
        // Without a navigator the default menu is used, whatever screen was asked for.
        toolbar.inflateMenu(when (Navigator.instance) {
            null -> R.menu.fragment_default
            else -> when (item) {
                Screen.APPS -> R.menu.fragment_apps
                Screen.DEVICES -> R.menu.fragment_devices
                Screen.PUSHES -> R.menu.fragment_pushes
                else -> R.menu.fragment_default
            }
        })

        // Recorded even when no fragment was shown.
        screenHistory.add(item.id)
    }

    fun share(title: String, description: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, description as CharSequence)
        intent.type = "text/plain"
        // Request code 3 is what onActivityResult checks before showing the confirmation.
        startActivityForResult(Intent.createChooser(intent, title), 3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the share chooser's request code 3 shows the confirm dialog
        // with the copied text.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            val message = DialogBuilder()
            message.type = DialogType.CONFIRM
            message.setText(R.string.copied)
            showMessage(message)
        }
    }
}
