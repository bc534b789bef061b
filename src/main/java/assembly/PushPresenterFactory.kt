/*
 * Builds a new PushPresenter on each get() from seven providers. Every provider is asked once per
 * call, and its value is cast to the matching constructor parameter in fixed order: context, apps,
 * devices, pushes, history, API, token tools. The constructor takes Factory values but keeps them
 * as Provider, so nothing is checked at wiring time. A provider wired into the wrong slot shows up
 * only as a ClassCastException on the first get().
 */
package assembly

import android.content.Context
import app.factory.Factory
import app.interactor.AppsInteractor
import app.interactor.DevicesInteractor
import app.interactor.PushInteractor
import app.network.ApiServices
import javax.inject.Provider
import app.push2.PushPresenter
import app.repository.SendingHistoryRepository
import app.support.TokenDecoder

/** Builds the sending screen's PushPresenter. */
class PushPresenterFactory(
    val module: Any,
    contextProvider: Factory<*>,
    appsProvider: Factory<*>,
    devicesProvider: Factory<*>,
    pushesProvider: Factory<*>,
    historyProvider: Factory<*>,
    apiProvider: Factory<*>,
    tokenToolsProvider: Factory<*>
) : Factory<Any> {
    val contextProvider: Provider<*> = contextProvider
    val appsProvider: Provider<*> = appsProvider
    val devicesProvider: Provider<*> = devicesProvider
    val pushesProvider: Provider<*> = pushesProvider
    val historyProvider: Provider<*> = historyProvider
    val apiProvider: Provider<*> = apiProvider
    val tokenToolsProvider: Provider<*> = tokenToolsProvider

    override fun get(): Any = PushPresenter(
        contextProvider.get() as Context,
        appsProvider.get() as AppsInteractor,
        devicesProvider.get() as DevicesInteractor,
        pushesProvider.get() as PushInteractor,
        historyProvider.get() as SendingHistoryRepository,
        apiProvider.get() as ApiServices,
        tokenToolsProvider.get() as TokenDecoder
    )
}
