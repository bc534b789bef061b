/*
 * Sets up the application process. attachBaseContext first installs secondary dex files when the
 * VM lacks multidex support. It then builds the dependency graph by wiring module-backed factories
 * into an AppComponentImpl, each wrapped with Cached.wrap and handed to the factories that depend
 * on it. Android calls attachBaseContext before onCreate, so appComponent is already set when
 * onCreate pulls the DataLoader from the graph, publishes the application context, installs the
 * RxJava error handler and registers with EventBus. After that, each CurrentDeviceTokenUpdateEvent
 * posted on the default bus is passed to the DataLoader.
 */
package com.torbevio.firebasetester

import app.di.IndexedFactory

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

import app.di.ContextModule

import app.security.SecurityModule

import appcontext.AppContextHolder

import assembly.PushPresenterFactory

import app.di.ModuleFactory

import com.torbevio.firebasetester.models.events.CurrentDeviceTokenUpdateEvent
import com.torbevio.firebasetester.storage.DataLoader

import component.AppComponent
import component.AppComponentImpl

import config.CompositeFactory

import core.BridgeFactory

import app.error.UndeliverableErrorHandler

import di.Cached

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.presentation.ServiceModule


import java.io.File

import multidex.DexInstaller

import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.plugins.RxJavaPlugins


import app.di.PlatformFactory


import app.data.DataLoaderModule
import remote.RemoteModule


import app.di.SecurityFactory
import app.di.DataLoaderFactory
import app.di.AppModule
import wiring.IndexedModuleFactory
import app.di.ServiceFactory
import app.di.InteractorFactory
import app.di.DevicePrefsFactory
import app.di.PreferencesFactory
import app.di.ToolsFactory

class FirebaseTesterApp : Application() {

    /**
     * Taken from the graph in onCreate. handleEvent reads it, and EventBus registration happens
     * only after it is assigned, so no event can reach handleEvent while it is uninitialized.
     */
    lateinit var dataLoader: DataLoader
    /**
     * Set at the end of attachBaseContext, always to an AppComponentImpl, which onCreate casts
     * back to.
     */
    lateinit var appComponent: AppComponent

    // Installs secondary dex files on VMs without native multidex support.
    fun installMultiDex(context: Context?) {
        // Attaching the base context first is what lets applicationInfo below resolve, since a
        // ContextWrapper forwards that call to its base; attachBaseContext relies on this and does
        // not call super itself.
        super.attachBaseContext(context)
        val installedApks = DexInstaller.installedApks
        Log.i("MultiDex", "Installing application")
        // When the VM loads all dex files itself, nothing is installed and the method only logs.
        if (DexInstaller.vmSupportsMultidex) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // A RuntimeException while reading applicationInfo is treated as a test context:
                // it is logged and turned into null, which ends the method without installing
                // anything.
                val info: ApplicationInfo? = try {
                    applicationInfo
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (info == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    return
                }
                // Installs from the APK path in sourceDir, using the app's dataDir.
                DexInstaller.install(this, File(info.sourceDir), File(info.dataDir))
            } catch (e: Exception) {
                // Any failure during installation is rethrown as a RuntimeException carrying only
                // the original message, so starting the process fails at this point.
                Log.e("MultiDex", "MultiDex installation failure", e)
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    override fun attachBaseContext(base: Context?) {
        installMultiDex(base)

        // Throws if base is null; by then installMultiDex has already passed the same value to
        // super.
        val contextModule = ContextModule(base!!)
        val remoteModule = RemoteModule()
        val dataLoaderModule = DataLoaderModule()
        val serviceModule = ServiceModule()
        val appModule = AppModule()
        val securityModule = SecurityModule()

        // Build the dependency graph.
        val graph = AppComponentImpl()
        // Order matters here: each graph field is read as a constructor argument by later lines,
        // so a factory must be assigned before the first line that passes it on. contextFactory,
        // for example, feeds the database, preference, repository and presenter factories.
        graph.contextFactory = Cached.wrap(IndexedFactory(contextModule, 28))
        graph.databaseFactory = Cached.wrap(ModuleFactory(appModule, graph.contextFactory, 26, false))
        graph.devicePrefsFactory = Cached.wrap(DevicePrefsFactory(appModule, graph.contextFactory))
        graph.prefsFactory = Cached.wrap(PreferencesFactory(appModule, graph.devicePrefsFactory))
        graph.passGeneratorFactory = Cached.wrap(IndexedFactory(securityModule, 29))
        // The cipher factory stays local and reaches the graph only through tokenDecoderFactory.
        val aesCipherFactory = Cached.wrap(IndexedModuleFactory(securityModule, 0))
        graph.tokenDecoderFactory = Cached.wrap(SecurityFactory(securityModule, graph.contextFactory, aesCipherFactory, 1))
        graph.appRepositoryFactory = Cached.wrap(
            CompositeFactory(dataLoaderModule, graph.contextFactory, graph.prefsFactory, graph.databaseFactory, graph.passGeneratorFactory, graph.tokenDecoderFactory, 2)
        )
        graph.deviceRepositoryFactory = Cached.wrap(InteractorFactory(dataLoaderModule, graph.contextFactory, graph.prefsFactory, graph.databaseFactory, 0))
        graph.apiServicesFactory = Cached.wrap(ModuleFactory(remoteModule))
        graph.pushRepositoryFactory = Cached.wrap(
            BridgeFactory(dataLoaderModule, graph.contextFactory, graph.prefsFactory, graph.databaseFactory, graph.apiServicesFactory, 4)
        )
        // DataLoaderFactory takes the database and device prefs, all three repository factories
        // (app, device, push) and both security factories, so it must come after all of them.
        graph.dataLoaderFactory = Cached.wrap(
            DataLoaderFactory(
                appModule,
                graph.contextFactory,
                graph.databaseFactory,
                graph.devicePrefsFactory,
                graph.appRepositoryFactory,
                graph.deviceRepositoryFactory,
                graph.pushRepositoryFactory,
                graph.passGeneratorFactory,
                graph.tokenDecoderFactory
            )
        )
        graph.viewModelFactoryFactory = Cached.wrap(PlatformFactory(graph.contextFactory))
        graph.intentHelperFactory = Cached.wrap(SecurityFactory(securityModule, graph.contextFactory, graph.prefsFactory, 0))
        graph.qrToolsFactory = Cached.wrap(IndexedModuleFactory(securityModule, 1))
        graph.appsPresenterFactory = Cached.wrap(ServiceFactory(serviceModule, graph.contextFactory, graph.appRepositoryFactory, 0))
        graph.dashboardPresenterFactory = Cached.wrap(ToolsFactory(serviceModule, graph.contextFactory, graph.appRepositoryFactory, graph.deviceRepositoryFactory, 0))
        graph.pushesPresenterFactory = Cached.wrap(
            BridgeFactory(serviceModule, graph.contextFactory, graph.pushRepositoryFactory, graph.tokenDecoderFactory, graph.apiServicesFactory, 5)
        )
        graph.appsListPresenterFactory = Cached.wrap(ToolsFactory(serviceModule, graph.contextFactory, graph.appRepositoryFactory, graph.tokenDecoderFactory, 1))
        graph.devicesPresenterFactory = Cached.wrap(ServiceFactory(serviceModule, graph.contextFactory, graph.deviceRepositoryFactory, 3))
        graph.pushesPresenter2Factory = Cached.wrap(ServiceFactory(serviceModule, graph.contextFactory, graph.pushRepositoryFactory, 4))
        graph.tokensPresenterFactory = Cached.wrap(ToolsFactory(serviceModule, graph.contextFactory, graph.qrToolsFactory, graph.deviceRepositoryFactory, 2))
        graph.settingsPresenterFactory = Cached.wrap(
            CompositeFactory(serviceModule, graph.contextFactory, graph.prefsFactory, graph.intentHelperFactory, graph.tokenDecoderFactory, graph.apiServicesFactory, 3)
        )
        graph.storageHolderFactory = Cached.wrap(InteractorFactory(dataLoaderModule, graph.contextFactory, graph.prefsFactory, graph.databaseFactory, 1))
        Cached.wrap(ServiceFactory(serviceModule, graph.contextFactory, graph.storageHolderFactory, 2))
        Cached.wrap(ServiceFactory(serviceModule, graph.contextFactory, graph.storageHolderFactory, 1))
        graph.sendingHistoryRepositoryFactory = Cached.wrap(InteractorFactory(dataLoaderModule, graph.contextFactory, graph.prefsFactory, graph.databaseFactory, 2))
        graph.errorHandlerHolderFactory = Cached.wrap(ServiceFactory(serviceModule, graph.contextFactory, graph.sendingHistoryRepositoryFactory, 5))
        // Combines the app, device, push and sending-history repositories with the API services
        // and the token decoder, so it comes last, after sendingHistoryRepositoryFactory is set.
        graph.pushPresenterFactory = Cached.wrap(
            PushPresenterFactory(
                serviceModule,
                graph.contextFactory,
                graph.appRepositoryFactory,
                graph.deviceRepositoryFactory,
                graph.pushRepositoryFactory,
                graph.sendingHistoryRepositoryFactory,
                graph.apiServicesFactory,
                graph.tokenDecoderFactory
            )
        )

        // Assigned only once every field of the graph has been filled in.
        appComponent = graph
    }

    override fun onCreate() {
        super.onCreate()

        // Relies on attachBaseContext having run first, as Android guarantees. The cast holds
        // because appComponent is always an AppComponentImpl here.
        dataLoader = (appComponent as AppComponentImpl).dataLoaderFactory.get() as DataLoader
        // Stores the application context rather than this, for code that reads
        // AppContextHolder.context.
        AppContextHolder.context = applicationContext

        // RxJava routes errors it cannot deliver to a subscriber to this handler instead of using
        // its default handling.
        RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler)

        // Registered last, after dataLoader is set.
        EventBus.getDefault().register(this)
    }

    /**
     * BACKGROUND mode keeps this off the main thread. It runs on EventBus's background thread when
     * the event is posted from the main thread, and on the posting thread otherwise.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun handleEvent(event: CurrentDeviceTokenUpdateEvent) {
        // Hands the whole event to the DataLoader unchanged.
        dataLoader.updateCurrentToken(event)
    }
}
