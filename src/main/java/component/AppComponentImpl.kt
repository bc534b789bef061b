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
    lateinit var indexedProvider: Factory<*>
    lateinit var contextualProvider: Factory<*>
    lateinit var compositeProvider: Factory<*>
    lateinit var shapedProvider: Factory<*>
    lateinit var remoteModuleProvider: Factory<*>
    lateinit var bridgeProvider: Factory<*>
    lateinit var dataLoaderProvider: Factory<*>
    lateinit var indexedModuleProvider: Factory<*>
    lateinit var compositePairProvider: Factory<*>
    lateinit var shapedTripleProvider: Factory<*>
    lateinit var featureBridgeProvider: Factory<*>
    lateinit var contextualTripleProvider: Factory<*>
    lateinit var shapedPairProvider: Factory<*>
    lateinit var bridgePairProvider: Factory<*>
    lateinit var indexedTripleProvider: Factory<*>
    lateinit var featureCompositeProvider: Factory<*>
    lateinit var altShapedProvider: Factory<*>
    lateinit var extraPairProvider: Factory<*>
    lateinit var assemblyProvider: Factory<*>

    override val prefsProvider get() = storeReaderProvider as Provider<PrefsContract>
    override val sendingHistoryInteractorProvider get() = extraShapedProvider as Provider<SendingHistoryRepository>
    override val viewModelFactoryProvider get() = platformProvider as Provider<AppViewModelFactory>
    override val devicePrefsProvider get() = storeProvider as Provider<PrefsContract.Device>
    override val intentHelperProvider get() = storeContextualProvider as Provider<IntentHelper>

    override val devicesInteractorProvider get() = shapedProvider
    override val qrToolsProvider get() = indexedModuleProvider

    override val devicesPresenterProvider get() = shapedPairProvider as Provider<app.push2.DevicesPresenter>
    override val presenterProvider get() = bridgePairProvider
    override val dashboardPresenterProvider get() = shapedTripleProvider as Provider<app.push2.DeviceEditPresenter>
    override val pushesPresenterProvider get() = featureBridgeProvider as Provider<app.push2.PushesPresenter>
    override val pushPresenterProvider get() = assemblyProvider

    override val errorHandlerHolderProvider get() = extraPairProvider
    override val settingsPresenterProvider get() = featureCompositeProvider
    override fun inject(fragment: app.ui2.TokensFragment) {
        fragment.presenter = indexedTripleProvider.get() as app.push2.TokensPresenter
    }


    override val appsListPresenterProvider get() = contextualTripleProvider as Provider<app.push2.AppsListPresenter>
    override val appsPresenterProvider get() = compositePairProvider as Provider<app.push2.AppsPresenter>
}
