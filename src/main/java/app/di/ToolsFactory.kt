/*
 * Builds one of three presenters chosen by the index, each from a context and two further
 * providers. The roles of those two providers shift between branches: appsProvider yields an
 * AppsInteractor for 0 and 1 but a QrTools otherwise, while toolsProvider yields a
 * DevicesInteractor, a TokenDecoder, then a DevicesInteractor again. Wiring must match per index,
 * or a cast throws ClassCastException.
 */
package app.di

import android.content.Context
import app.factory.Factory
import app.interactor.AppsInteractor
import app.interactor.DevicesInteractor
import app.presentation.ServiceModule
import javax.inject.Provider
import app.push2.AppsListPresenter
import app.push2.DeviceEditPresenter
import app.push2.TokensPresenter
import app.support.QrTools
import app.support.TokenDecoder

/**
 * The index picks the product: 0 DeviceEditPresenter, 1 AppsListPresenter, anything else
 * TokensPresenter.
 */
class ToolsFactory(
    val module: ServiceModule,
    contextProvider: Factory<*>,
    appsProvider: Factory<*>,
    toolsProvider: Factory<*>,
    val index: Int
) : Factory<Any> {
    val contextProvider: Provider<*> = contextProvider
    val appsProvider: Provider<*> = appsProvider
    val toolsProvider: Provider<*> = toolsProvider

    override fun get(): Any {
        // Any index other than 0 or 1, such as 5 or -1, builds a TokensPresenter.
        return when (index) {
            0 -> {
                val context = contextProvider.get() as Context
                val appsInteractor = appsProvider.get() as AppsInteractor
                val devicesInteractor = toolsProvider.get() as DevicesInteractor
                DeviceEditPresenter(context, appsInteractor, devicesInteractor)
            }
            1 -> {
                val context = contextProvider.get() as Context
                val appsInteractor = appsProvider.get() as AppsInteractor
                val tools = toolsProvider.get() as TokenDecoder
                AppsListPresenter(context, appsInteractor, tools)
            }
            else -> {
                val context = contextProvider.get() as Context
                // Here the first provider is read as QrTools and passed before the devices
                // interactor, following TokensPresenter's parameter order rather than the field
                // names.
                val tools = appsProvider.get() as QrTools
                val devicesInteractor = toolsProvider.get() as DevicesInteractor
                TokensPresenter(context, tools, devicesInteractor)
            }
        }
    }
}
