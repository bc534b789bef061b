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

    val devicesInteractorProvider: Provider<*>
    val devicesInteractor: Provider<*> get() = devicesInteractorProvider
    val qrToolsProvider: Provider<*>
    val qrTools: Provider<*> get() = qrToolsProvider

    val devicesPresenterProvider: Provider<app.push2.DevicesPresenter>
    val presenterProvider: Provider<*>
    val dashboardPresenterProvider: Provider<app.push2.DashboardPresenter>
    val pushesPresenterProvider: Provider<app.push2.PushesPresenter>
    val prefsContractProvider: Provider<PrefsContract> get() = prefsProvider
    val pushPresenterProvider: Provider<*>

    val errorHandlerHolderProvider: Provider<*>
    val settingsPresenterProvider: Provider<*>
    fun inject(fragment: app.ui2.TokensFragment)

    val appsListPresenterProvider: Provider<app.push2.AppsListPresenter>
    val appsPresenterProvider: Provider<app.push2.AppsPresenter>
}
