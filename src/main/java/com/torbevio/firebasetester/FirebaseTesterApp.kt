package com.torbevio.firebasetester

import app.di.IndexedFactory

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

import app.di.ContextModule as l_2

import app.security.SecurityModule as BaseFragment

import appcontext.AppContextHolder

import assembly.AssemblyFactory

import app.di.ModuleFactory

import com.torbevio.firebasetester.models.events.CurrentDeviceTokenUpdateEvent
import com.torbevio.firebasetester.storage.DataLoader

import component.AppComponent
import component.AppComponentImpl

import config.CompositeFactory

import core.BridgeFactory

import app.error.UndeliverableErrorHandler as DefaultHandler

import di.Cached

import org.greenrobot.eventbus.EventBus as EventHub
import org.greenrobot.eventbus.Subscribe as OnEvent

import app.presentation.ServiceModule as FeatureModule


import java.io.File

import multidex.DexInstaller

import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.plugins.RxJavaPlugins


import app.di.PlatformFactory


import app.data.DataLoaderModule as ShapeModule
import remote.RemoteModule


import app.di.SecurityFactory as ContextualFactory
import app.di.DataLoaderFactory
import app.di.AppModule as DataModule
import wiring.IndexedModuleFactory
import app.di.ServiceFactory as PairFactory
import app.di.InteractorFactory as ShapedFactory
import app.di.DevicePrefsFactory as StoreFactory
import app.di.PreferencesFactory as StoreReaderFactory
import app.di.ToolsFactory as TripleFactory

class FirebaseTesterApp : Application() {

    lateinit var dataLoader: DataLoader
    lateinit var appComponent: AppComponent

    // Installs secondary dex files on VMs without native multidex support.
    fun installMultiDex(context: Context?) {
        super.attachBaseContext(context)
        val installedApks = DexInstaller.installedApks
        Log.i("MultiDex", "Installing application")
        if (DexInstaller.vmSupportsMultidex) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // Reading applicationInfo can throw on test contexts. That case is treated as no
                // info and skips the install.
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
                DexInstaller.install(this, File(info.sourceDir), File(info.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    override fun attachBaseContext(base: Context?) {
        // This must run first: it attaches the base context before anything else in this method
        // uses it.
        installMultiDex(base)

        // base!! throws NullPointerException when no context is given.
        val contextModule = l_2(base!!)
        val remoteModule = RemoteModule()
        val shapeModule = ShapeModule()
        val featureModule = FeatureModule()
        val dataModule = DataModule()
        val baseModule = BaseFragment()

        // Build the dependency graph.
        val graph = AppComponentImpl()
        // Each factory is handed providers already stored on graph, so a provider must be assigned
        // before any later line passes it on. Keep this order when adding entries.
        graph.contextProvider = Cached.wrap(IndexedFactory(contextModule, 28))
        graph.moduleProvider = Cached.wrap(ModuleFactory(dataModule, graph.contextProvider, 26, false))
        graph.storeProvider = Cached.wrap(StoreFactory(dataModule, graph.contextProvider))
        graph.storeReaderProvider = Cached.wrap(StoreReaderFactory(dataModule, graph.storeProvider))
        graph.indexedProvider = Cached.wrap(IndexedFactory(baseModule, 29))
        val defaultIndexedProvider = Cached.wrap(IndexedModuleFactory(baseModule, 0))
        graph.contextualProvider = Cached.wrap(ContextualFactory(baseModule, graph.contextProvider, defaultIndexedProvider, 1))
        graph.compositeProvider = Cached.wrap(
            CompositeFactory(shapeModule, graph.contextProvider, graph.storeReaderProvider, graph.moduleProvider, graph.indexedProvider, graph.contextualProvider, 2)
        )
        graph.shapedProvider = Cached.wrap(ShapedFactory(shapeModule, graph.contextProvider, graph.storeReaderProvider, graph.moduleProvider, 0))
        graph.remoteModuleProvider = Cached.wrap(ModuleFactory(remoteModule))
        graph.bridgeProvider = Cached.wrap(
            BridgeFactory(shapeModule, graph.contextProvider, graph.storeReaderProvider, graph.moduleProvider, graph.remoteModuleProvider, 4)
        )
        graph.dataLoaderProvider = Cached.wrap(
            DataLoaderFactory(
                dataModule,
                graph.contextProvider,
                graph.moduleProvider,
                graph.storeProvider,
                graph.compositeProvider,
                graph.shapedProvider,
                graph.bridgeProvider,
                graph.indexedProvider,
                graph.contextualProvider
            )
        )
        graph.platformProvider = Cached.wrap(PlatformFactory(graph.contextProvider))
        graph.storeContextualProvider = Cached.wrap(ContextualFactory(baseModule, graph.contextProvider, graph.storeReaderProvider, 0))
        graph.indexedModuleProvider = Cached.wrap(IndexedModuleFactory(baseModule, 1))
        graph.compositePairProvider = Cached.wrap(PairFactory(featureModule, graph.contextProvider, graph.compositeProvider, 0))
        graph.shapedTripleProvider = Cached.wrap(TripleFactory(featureModule, graph.contextProvider, graph.compositeProvider, graph.shapedProvider, 0))
        graph.featureBridgeProvider = Cached.wrap(
            BridgeFactory(featureModule, graph.contextProvider, graph.bridgeProvider, graph.contextualProvider, graph.remoteModuleProvider, 5)
        )
        graph.contextualTripleProvider = Cached.wrap(TripleFactory(featureModule, graph.contextProvider, graph.compositeProvider, graph.contextualProvider, 1))
        graph.shapedPairProvider = Cached.wrap(PairFactory(featureModule, graph.contextProvider, graph.shapedProvider, 3))
        graph.bridgePairProvider = Cached.wrap(PairFactory(featureModule, graph.contextProvider, graph.bridgeProvider, 4))
        graph.indexedTripleProvider = Cached.wrap(TripleFactory(featureModule, graph.contextProvider, graph.indexedModuleProvider, graph.shapedProvider, 2))
        graph.featureCompositeProvider = Cached.wrap(
            CompositeFactory(featureModule, graph.contextProvider, graph.storeReaderProvider, graph.storeContextualProvider, graph.contextualProvider, graph.remoteModuleProvider, 3)
        )
        graph.altShapedProvider = Cached.wrap(ShapedFactory(shapeModule, graph.contextProvider, graph.storeReaderProvider, graph.moduleProvider, 1))
        Cached.wrap(PairFactory(featureModule, graph.contextProvider, graph.altShapedProvider, 2))
        Cached.wrap(PairFactory(featureModule, graph.contextProvider, graph.altShapedProvider, 1))
        graph.extraShapedProvider = Cached.wrap(ShapedFactory(shapeModule, graph.contextProvider, graph.storeReaderProvider, graph.moduleProvider, 2))
        graph.extraPairProvider = Cached.wrap(PairFactory(featureModule, graph.contextProvider, graph.extraShapedProvider, 5))
        graph.assemblyProvider = Cached.wrap(
            AssemblyFactory(
                featureModule,
                graph.contextProvider,
                graph.compositeProvider,
                graph.shapedProvider,
                graph.bridgeProvider,
                graph.extraShapedProvider,
                graph.remoteModuleProvider,
                graph.contextualProvider
            )
        )

        // Assigned last, so onCreate sees a fully built graph.
        appComponent = graph
    }

    override fun onCreate() {
        super.onCreate()

        // onCreate runs after attachBaseContext, so appComponent is set by now; the cast assumes
        // it is an AppComponentImpl.
        dataLoader = (appComponent as AppComponentImpl).dataLoaderProvider.get() as DataLoader
        AppContextHolder.context = applicationContext

        RxJavaPlugins.setErrorHandler(DefaultHandler)

        // Registration comes last, so handleEvent cannot run before dataLoader is assigned.
        EventHub.getDefault().register(this)
    }

    /**
     * BACKGROUND keeps updateCurrentToken off the main thread.
     */
    @OnEvent(threadMode = ThreadMode.BACKGROUND)
    fun handleEvent(event: CurrentDeviceTokenUpdateEvent) {
        dataLoader.updateCurrentToken(event)
    }
}
