/*
 * Read side of the graph: each property returns a Provider whose get() supplies the value, and for
 * the Provider<*> ones the caller does the cast. The tokens screen is filled through inject
 * instead of a provider.
 */
package component

import app.presentation.AppViewModelFactory
import app.repository.SendingHistoryRepository
import app.support.IntentHelper
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import javax.inject.Provider

/**
 * The app's dependency graph, held by FirebaseTesterApp; services and screens pull their
 * dependencies from these providers.
 */
interface AppComponent {
    val prefsProvider: Provider<PrefsContract>
    val sendingHistoryInteractorProvider: Provider<SendingHistoryRepository>

    val viewModelFactoryProvider: Provider<AppViewModelFactory>

    val devicePrefsProvider: Provider<PrefsContract.Device>

    val intentHelperProvider: Provider<IntentHelper>

    /**
     * Untyped: the caller casts get()'s result, so a wrong type fails only at that cast.
     */
    val devicesInteractorProvider: Provider<*>
    val qrToolsProvider: Provider<*>

    val devicesPresenterProvider: Provider<app.push2.DevicesPresenter>
    val presenterProvider: Provider<*>
    val dashboardPresenterProvider: Provider<app.push2.DeviceEditPresenter>
    val pushesPresenterProvider: Provider<app.push2.PushesPresenter>
    val pushPresenterProvider: Provider<*>

    val errorHandlerHolderProvider: Provider<*>
    val settingsPresenterProvider: Provider<*>
    /**
     * Sets the fragment's presenter; it must run before the fragment uses presenter.
     */
    fun inject(fragment: app.ui2.TokensFragment)

    val appsListPresenterProvider: Provider<app.push2.AppsListPresenter>
    val appsPresenterProvider: Provider<app.push2.AppsPresenter>
}
