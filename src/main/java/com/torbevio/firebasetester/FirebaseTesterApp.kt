package com.torbevio.firebasetester

import android.app.Application
import android.content.Context
import app.di.AppModule
import app.di.ContextModule
import app.di.IndexedFactory
import app.di.ModuleFactory
import app.di.PlatformFactory
import app.data.DataLoaderModule
import app.security.SecurityModule
import app.di.DevicePrefsFactory as StoreFactory
import app.di.PreferencesFactory as StoreReaderFactory
import app.di.SecurityFactory as ContextualFactory
import app.di.InteractorFactory as ShapedFactory
import component.AppComponent
import component.AppComponentImpl
import di.Cached

// Placeholder for the Application class (the first commit's one waits in src/pending until the
// presenters its graph builds compile): it builds the part of that graph whose products are in
// the build, with the same factories and the same order.
class FirebaseTesterApp : Application() {
    lateinit var appComponent: AppComponent

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        val contextModule = ContextModule(base!!)
        val shapeModule = DataLoaderModule()
        val dataModule = AppModule()
        val baseModule = SecurityModule()
        val graph = AppComponentImpl()
        graph.contextProvider = Cached.wrap(IndexedFactory(contextModule, 28))
        graph.moduleProvider = Cached.wrap(ModuleFactory(dataModule, graph.contextProvider, 26, false))
        graph.storeProvider = Cached.wrap(StoreFactory(dataModule, graph.contextProvider))
        graph.storeReaderProvider = Cached.wrap(StoreReaderFactory(dataModule, graph.storeProvider))
        graph.platformProvider = Cached.wrap(PlatformFactory(graph.contextProvider))
        graph.storeContextualProvider = Cached.wrap(ContextualFactory(baseModule, graph.contextProvider, graph.storeReaderProvider, 0))
        graph.extraShapedProvider = Cached.wrap(ShapedFactory(shapeModule, graph.contextProvider, graph.storeReaderProvider, graph.moduleProvider, 2))
        appComponent = graph
    }
}
