package component

import app.factory.Factory
import app.presentation.AppViewModelFactory
import app.repository.SendingHistoryRepository
import app.support.IntentHelper
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import javax.inject.Provider

/**
 * The graph's providers, assigned by FirebaseTesterApp.attachBaseContext under the names it uses;
 * the readers' names map onto them.
 */
@Suppress("UNCHECKED_CAST")
class AppComponentImpl : AppComponent {
    lateinit var contextProvider: Factory<*>
    lateinit var moduleProvider: Factory<*>
    lateinit var storeProvider: Factory<*>
    lateinit var storeReaderProvider: Factory<*>
    lateinit var platformProvider: Factory<*>
    lateinit var storeContextualProvider: Factory<*>
    lateinit var extraShapedProvider: Factory<*>

    override val prefsProvider get() = storeReaderProvider as Provider<PrefsContract>
    override val sendingHistoryInteractorProvider get() = extraShapedProvider as Provider<SendingHistoryRepository>
    override val viewModelFactoryProvider get() = platformProvider as Provider<AppViewModelFactory>
    override val intentHelperProvider get() = storeContextualProvider as Provider<IntentHelper>

    // apps
    override lateinit var appsListPresenterProvider: app.provider.Provider<app.push2.AppsListPresenter>
    override lateinit var appsPresenterProvider: app.provider.Provider<app.push2.AppsPresenter>
}
