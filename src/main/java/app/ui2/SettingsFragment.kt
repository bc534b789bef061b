package app.ui2

import android.Manifest
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ExtraActionsBinding
import app.di.AppComponent2
import app.dialogs.PresenterHost
import app.dialogs.ViewStateListener
import app.mvp.FragmentHost
import app.push2.SettingsPresenter
import app.support.IntentHelper
import app.tasks2.ContextUtils
import app.tasks2.subscribeClicks
import app.ui.BaseActivity
import app.viewmodel.AppViewModelFactory
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.storage.preferences.PrefsContract

/**
 * Settings screen. It shows whether notifications are allowed and hands each item click to the
 * presenter.
 */
class SettingsFragment : BaseFragment<SettingsPresenter, FragmentHost>(), FragmentHost, PresenterHost, ViewStateListener
{
	override lateinit var presenter : SettingsPresenter

	lateinit var binding : ExtraActionsBinding

	override val self: FragmentHost
		get() = this

	override fun getTitle(): String
	{
		return getString(R.string.menu_settings)
	}

	override fun getSubTitle(): String
	{
		return getString(R.string.app_name)
	}

	// POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
	// versions always count as allowed.
	fun hasNotificationPermission(): Boolean
	{
		return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			ContextUtils.hasPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
		}
		else
		{
			true
		}
	}

	// Requires binding to be inflated, because the lateinit property throws if read before
	// onCreateView.
	fun updatePermissionStatus()
	{
		val hasPermission = hasNotificationPermission()
		if(hasPermission)
		{
			binding.notificationsItem.title.text = getString(R.string.enabled)
			binding.notificationsItem.icon.setImageResource(R.drawable.baseline_done_24)
		}
		else
		{
			binding.notificationsItem.title.text = getString(R.string.permission_denied)
			binding.notificationsItem.icon.setImageResource(R.drawable.baseline_warning_24)
		}
	}

	// Checks again on every resume, since the user can grant or revoke the permission in system
	// settings and come back.
	override fun onResume()
	{
		super.onResume()
		updatePermissionStatus()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View
	{
		// attachToRoot is false because the fragment framework adds the returned root to the
		// container itself.
		binding = ExtraActionsBinding.inflate(inflater, container, false)

		(activity as? BaseActivity<*, *, *>)?.toolbar?.menu?.findItem(R.id.mnuTestPush)?.isVisible = false

		binding.ownerConversionHeader.title.text = getString(R.string.btn_owner_conversion)
		binding.exportCustomJsonHeader.title.text = getString(R.string.btn_export_custom_json)
		binding.exportAzureHeader.title.text = getString(R.string.btn_export_azure)
		binding.ownerConversionPushHeader.title.text = getString(R.string.btn_owner_conversion_push)
		binding.copyDigestHeader.title.text = getString(R.string.btn_copy_digest)

		// Sets the initial status here so it is visible before the first onResume.
		updatePermissionStatus()

		binding.registeredEntitiesItem.title.text = getString(R.string.registered_entities)
		binding.photoItem.title.text = getString(R.string.photo)
		binding.callsItem.title.text = getString(R.string.calls)
		binding.personalTopicItem.title.text = getString(R.string.personal_topic)
		binding.bluetoothItem.title.text = getString(R.string.bluetooth)
		binding.batteryItem.title.text = getString(R.string.battery)
		binding.personalMessagesItem.title.text = getString(R.string.personal_messages)
		binding.oemItem.title.text = getString(R.string.oem)
		binding.darkThemeItem.title.text = getString(R.string.darkTheme)
		binding.energySavingItem.title.text = getString(R.string.energy_saving)

		binding.versionText.text = getString(R.string.version, "1.0.1.185")

		// Each click subscription goes into disposables so it is released together with them.
		binding.notificationsItem.itemLayout.subscribeClicks(disposables, { openNotificationSettings() })
		binding.registeredEntitiesItem.itemLayout.subscribeClicks(disposables, { presenter.showRegisteredEntities() })
		binding.photoItem.itemLayout.subscribeClicks(disposables, { presenter.showPushImage() })
		binding.callsItem.itemLayout.subscribeClicks(disposables, { presenter.showPushCall() })
		binding.personalTopicItem.itemLayout.subscribeClicks(disposables, { presenter.showPushFirebaseTopic() })
		binding.bluetoothItem.itemLayout.subscribeClicks(disposables, { presenter.showPushBlueTooth() })
		binding.batteryItem.itemLayout.subscribeClicks(disposables, { presenter.showPushBattery() })
		binding.personalMessagesItem.itemLayout.subscribeClicks(disposables, { presenter.showPushMessagesConfig() })
		binding.oemItem.itemLayout.subscribeClicks(disposables, { presenter.showPushOem() })
		binding.darkThemeItem.itemLayout.subscribeClicks(disposables, { presenter.showDarkThemeConfig() })
		binding.energySavingItem.itemLayout.subscribeClicks(disposables, { presenter.showEnergySavingConfig() })

		return binding.root
	}

	override fun onAttach(context: Context)
	{
		// Throws ClassCastException if the component is not an AppComponent2.
		val component2 = component as AppComponent2

		viewModelFactory = component2.viewModelFactoryProvider.get() as AppViewModelFactory

		prefs = component2.prefsProvider.get() as PrefsContract

		intentHelper = component2.intentHelperProvider.get() as IntentHelper

		presenter = component2.settingsPresenterProvider.get() as SettingsPresenter

		// Dependencies are assigned before super.onAttach, so they are already set while the base
		// class attaches.
		super.onAttach(context)
	}

}
