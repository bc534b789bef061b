/*
 * Backs AppComponent with lateinit Factory slots. Every slot a reader touches must be assigned
 * before it is read, or Kotlin throws UninitializedPropertyAccessException. Each override is a
 * getter that rereads its slot on every access, and the typed ones cast the Factory to the
 * declared Provider type. Erasure leaves that cast unchecked, so a slot holding a factory for
 * another product fails later, wherever the caller uses get()'s value.
 */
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
    /**
     * Assigned from outside after construction; none has a default value.
     */
    lateinit var contextFactory: Factory<*>
    lateinit var databaseFactory: Factory<*>
    lateinit var devicePrefsFactory: Factory<*>
    lateinit var prefsFactory: Factory<*>
    lateinit var viewModelFactoryFactory: Factory<*>
    lateinit var intentHelperFactory: Factory<*>
    lateinit var sendingHistoryRepositoryFactory: Factory<*>
    lateinit var passGeneratorFactory: Factory<*>
    lateinit var tokenDecoderFactory: Factory<*>
    lateinit var appRepositoryFactory: Factory<*>
    lateinit var deviceRepositoryFactory: Factory<*>
    lateinit var apiServicesFactory: Factory<*>
    lateinit var pushRepositoryFactory: Factory<*>
    lateinit var dataLoaderFactory: Factory<*>
    lateinit var qrToolsFactory: Factory<*>
    lateinit var appsPresenterFactory: Factory<*>
    lateinit var dashboardPresenterFactory: Factory<*>
    lateinit var pushesPresenterFactory: Factory<*>
    lateinit var appsListPresenterFactory: Factory<*>
    lateinit var devicesPresenterFactory: Factory<*>
    lateinit var pushesPresenter2Factory: Factory<*>
    lateinit var tokensPresenterFactory: Factory<*>
    lateinit var settingsPresenterFactory: Factory<*>
    lateinit var storageHolderFactory: Factory<*>
    lateinit var errorHandlerHolderFactory: Factory<*>
    lateinit var pushPresenterFactory: Factory<*>

    override val prefsProvider get() = prefsFactory as Provider<PrefsContract>
    /**
     * The reader and slot names differ here: sendingHistoryInteractorProvider reads
     * sendingHistoryRepositoryFactory.
     */
    override val sendingHistoryInteractorProvider get() = sendingHistoryRepositoryFactory as Provider<SendingHistoryRepository>
    override val viewModelFactoryProvider get() = viewModelFactoryFactory as Provider<AppViewModelFactory>
    override val devicePrefsProvider get() = devicePrefsFactory as Provider<PrefsContract.Device>
    override val intentHelperProvider get() = intentHelperFactory as Provider<IntentHelper>

    /**
     * Passed through untyped: the device repository factory answers for devicesInteractorProvider.
     */
    override val devicesInteractorProvider get() = deviceRepositoryFactory
    override val qrToolsProvider get() = qrToolsFactory

    override val devicesPresenterProvider get() = devicesPresenterFactory as Provider<app.push2.DevicesPresenter>
    /**
     * presenterProvider reads the second pushes presenter slot, pushesPresenter2Factory, not
     * pushesPresenterFactory.
     */
    override val presenterProvider get() = pushesPresenter2Factory
    /**
     * dashboardPresenterProvider supplies a DeviceEditPresenter from the dashboard slot.
     */
    override val dashboardPresenterProvider get() = dashboardPresenterFactory as Provider<app.push2.DeviceEditPresenter>
    override val pushesPresenterProvider get() = pushesPresenterFactory as Provider<app.push2.PushesPresenter>
    override val pushPresenterProvider get() = pushPresenterFactory

    override val errorHandlerHolderProvider get() = errorHandlerHolderFactory
    override val settingsPresenterProvider get() = settingsPresenterFactory
    /**
     * Asks the tokens factory for a presenter on every call and assigns it; a product that is not
     * a TokensPresenter throws ClassCastException here.
     */
    override fun inject(fragment: app.ui2.TokensFragment) {
        fragment.presenter = tokensPresenterFactory.get() as app.push2.TokensPresenter
    }


    override val appsListPresenterProvider get() = appsListPresenterFactory as Provider<app.push2.AppsListPresenter>
    override val appsPresenterProvider get() = appsPresenterFactory as Provider<app.push2.AppsPresenter>
}
