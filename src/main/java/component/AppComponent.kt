package component

import app.presentation.AppViewModelFactory
import app.repository.SendingHistoryRepository
import app.support.IntentHelper
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import javax.inject.Provider

/**
 * The app's dependency graph, held by FirebaseTesterApp; services and screens pull their
 * dependencies from these providers. Screens read one provider under several names.
 */
interface AppComponent {
    val prefsProvider: Provider<PrefsContract>
    val sendingHistoryInteractorProvider: Provider<SendingHistoryRepository>

    val viewModelFactoryProvider: Provider<AppViewModelFactory>
    val viewModelFactory: Provider<AppViewModelFactory> get() = viewModelFactoryProvider
    val factoryProvider: Provider<AppViewModelFactory> get() = viewModelFactoryProvider

    val devicePrefsProvider: Provider<PrefsContract.Device>

    val intentHelperProvider: Provider<IntentHelper>
    val intentHelper: Provider<IntentHelper> get() = intentHelperProvider
    val shareToolsProvider: Provider<IntentHelper> get() = intentHelperProvider

    val devicesInteractorProvider: app.provider.Provider<*>
    val devicesInteractor: app.provider.Provider<*> get() = devicesInteractorProvider
    val qrToolsProvider: app.provider.Provider<*>
    val qrTools: app.provider.Provider<*> get() = qrToolsProvider

    val devicesPresenterProvider: app.provider.Provider<app.push2.DevicesPresenter>
    val presenterProvider: app.provider.Provider<*>
    val dashboardPresenterProvider: app.provider.Provider<app.push2.DeviceEditPresenter>
    val pushesPresenterProvider: app.provider.Provider<app.push2.PushesPresenter>
    val prefsContractProvider: Provider<PrefsContract> get() = prefsProvider
    val pushPresenterProvider: app.provider.Provider<*>

    val errorHandlerHolderProvider: app.provider.Provider<*>
    val settingsPresenterProvider: app.provider.Provider<*>
    fun inject(fragment: app.ui2.TokensFragment)

    val appsListPresenterProvider: app.provider.Provider<app.push2.AppsListPresenter>
    val appsPresenterProvider: app.provider.Provider<app.push2.AppsPresenter>
}
