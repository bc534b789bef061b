/*
 * Builds a settings screen of five headings and eleven action rows from an inflated data binding,
 * wiring each row's click to a presenter call or, for the first row, to a notification-settings
 * handler. onAttach pulls the presenter and other dependencies from the component before
 * super.onAttach, so they are assigned before the view is built. The first row shows the
 * notification permission status, set when the view is created and refreshed on every resume so a
 * change made elsewhere appears on return.
 */
package app.ui2

import android.Manifest
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ExtraActionsBinding
import component.AppComponent
import app.dialogs.PresenterHost
import app.dialogs.ViewStateListener
import app.mvp.SettingsView
import app.push2.BasePresenter
import app.push2.SettingsPresenter
import app.support.IntentHelper
import app.tasks2.ContextUtils
import app.tasks2.subscribeClicks
import app.ui.BaseActivity
import app.presentation.AppViewModelFactory
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.storage.preferences.PrefsContract

class SettingsFragment : BaseFragment<SettingsPresenter, SettingsView>(), SettingsView, PresenterHost, ViewStateListener
{
	// Assigned only in onAttach; reading it earlier, including through getPresenter, throws
	// UninitializedPropertyAccessException.
	lateinit var presenter : SettingsPresenter

	override fun getPresenter(): BasePresenter = presenter

	// Assigned in onCreateView; updatePermissionStatus and openNotificationSettings read it, so
	// they must run only after the view is inflated.
	lateinit var binding : ExtraActionsBinding

	override val self: SettingsView
		get() = this

	override val title: String
		get() = getString(R.string.menu_settings)

	override val subTitle: String
		get() = getString(R.string.app_name)

	fun hasNotificationPermission(): Boolean
	{
		// POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); older releases
		// need no grant, so the check reports true there.
		return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			ContextUtils.hasPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
		}
		else
		{
			true
		}
	}

	fun updatePermissionStatus()
	{
		val hasPermission = hasNotificationPermission()
		if(hasPermission)
		{
			binding.firstAction.title.text = getString(R.string.enabled)
			binding.firstAction.image.setImageResource(R.drawable.baseline_done_24)
		}
		else
		{
			binding.firstAction.title.text = getString(R.string.permission_denied)
			binding.firstAction.image.setImageResource(R.drawable.baseline_warning_24)
		}
	}

	override fun onResume()
	{
		super.onResume()
		updatePermissionStatus()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View
	{
		// Passing false leaves the inflated view unattached; the caller attaches the returned
		// root.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)

		(activity as? BaseActivity)?.toolbar?.menu?.findItem(R.id.mnuTestPush)?.isVisible = false

		binding.firstTitle.label.text = getString(R.string.btn_owner_conversion)
		binding.secondTitle.label.text = getString(R.string.btn_export_custom_json)
		binding.thirdTitle.label.text = getString(R.string.btn_export_azure)
		binding.fourthTitle.label.text = getString(R.string.btn_owner_conversion_push)
		binding.fifthTitle.label.text = getString(R.string.btn_copy_digest)

		// Fills the first row's status as soon as the view exists; onResume repeats the check
		// later.
		updatePermissionStatus()

		binding.secondAction.title.text = getString(R.string.registered_entities)
		binding.thirdAction.title.text = getString(R.string.photo)
		binding.fourthAction.title.text = getString(R.string.calls)
		binding.fifthAction.title.text = getString(R.string.personal_topic)
		binding.sixthAction.title.text = getString(R.string.bluetooth)
		binding.seventhAction.title.text = getString(R.string.battery)
		binding.eighthAction.title.text = getString(R.string.personal_messages)
		binding.ninthAction.title.text = getString(R.string.oem)
		binding.tenthAction.title.text = getString(R.string.darkTheme)
		binding.eleventhAction.title.text = getString(R.string.energy_saving)

		// Formats the fixed literal version into the string resource's placeholder.
		binding.statusText.text = getString(R.string.version, "1.0.1.185")

		// Row one opens notification settings and rows two to eleven each forward to one presenter
		// method; disposables is passed to every subscription.
		binding.firstAction.container.subscribeClicks(disposables, callback = { openNotificationSettings() })
		binding.secondAction.container.subscribeClicks(disposables, callback = { presenter.showRegisteredEntities() })
		binding.thirdAction.container.subscribeClicks(disposables, callback = { presenter.showPushImage() })
		binding.fourthAction.container.subscribeClicks(disposables, callback = { presenter.showPushCall() })
		binding.fifthAction.container.subscribeClicks(disposables, callback = { presenter.showPushFirebaseTopic() })
		binding.sixthAction.container.subscribeClicks(disposables, callback = { presenter.showPushBlueTooth() })
		binding.seventhAction.container.subscribeClicks(disposables, callback = { presenter.showPushBattery() })
		binding.eighthAction.container.subscribeClicks(disposables, callback = { presenter.showPushMessagesConfig() })
		binding.ninthAction.container.subscribeClicks(disposables, callback = { presenter.showPushOem() })
		binding.tenthAction.container.subscribeClicks(disposables, callback = { presenter.showDarkThemeConfig() })
		binding.eleventhAction.container.subscribeClicks(disposables, callback = { presenter.showEnergySavingConfig() })

		return binding.root
	}

	/** The notification row's action: ClickHandler position 2. */
	fun openNotificationSettings()
	{
		// Passes this fragment and the row's container view to ClickHandler.
		ClickHandler(this, 2).invoke(binding.firstAction.container)
	}

	override fun onAttach(context: Context)
	{
		// Throws ClassCastException if the component is not an AppComponent.
		val component2 = component as AppComponent

		// Each provider result is cast to the field's concrete type, so a mismatched binding fails
		// here with ClassCastException.
		viewModelFactory = component2.viewModelFactoryProvider.get() as AppViewModelFactory

		prefs = component2.prefsProvider.get() as PrefsContract

		shareTools = component2.intentHelperProvider.get() as IntentHelper

		presenter = component2.settingsPresenterProvider.get() as SettingsPresenter

		// Called last so every field is assigned before any base-class attach code runs.
		super.onAttach(context)
	}

}
