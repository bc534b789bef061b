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

    val intentHelperProvider: Provider<IntentHelper>
    val intentHelper: Provider<IntentHelper> get() = intentHelperProvider
    val shareToolsProvider: Provider<IntentHelper> get() = intentHelperProvider

    // apps
    val appsListPresenterProvider: app.provider.Provider<app.push2.AppsListPresenter>
    val appsPresenterProvider: app.provider.Provider<app.push2.AppsPresenter>
}
