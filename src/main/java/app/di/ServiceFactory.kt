/*
 * Builds presenters, each from a context plus one dependency taken from the second provider. The
 * index fixed at construction picks the branch, and every branch casts that provider's output to a
 * different type. The caller must therefore pair each index with a provider of the matching class.
 * Nothing is cached, so each get() returns a new presenter.
 */
package app.di

import android.content.Context
import app.factory.Factory
import app.interactor.AppsInteractor
import app.interactor.DevicesInteractor
import app.interactor.PushInteractor
import app.presentation.ServiceModule
import javax.inject.Provider
import app.push2.AppsPresenter
import app.push2.DevicesPresenter
import app.push2.SendingHistoryPresenter
import app.push2.HistoryPresenter
import app.push2.PushListPresenter
import app.repository.SendingHistoryRepository
import app.repository.StorageHolder

/**
 * The index picks the product: 0 AppsPresenter, 1 and 2 HistoryPresenter, 3 DevicesPresenter, 4
 * PushListPresenter, anything else SendingHistoryPresenter.
 */
class ServiceFactory(
    val module: ServiceModule,
    contextProvider: Factory<*>,
    interactorProvider: Factory<*>,
    val index: Int
) : Factory<Any> {
    val contextProvider: Provider<*> = contextProvider
    val interactorProvider: Provider<*> = interactorProvider

    override fun get(): Any {
        // Unknown indexes such as 9 or -1 reach the else branch, which then fails its cast unless
        // the provider yields a SendingHistoryRepository.
        return when (index) {
            0 -> {
                val context = contextProvider.get() as Context
                val interactor = interactorProvider.get() as AppsInteractor
                AppsPresenter(context, interactor)
            }
            1 -> {
                val context = contextProvider.get() as Context
                // Despite the field name, indexes 1 and 2 need a provider that yields a
                // StorageHolder.
                val interactor = interactorProvider.get() as StorageHolder
                // Indexes 1 and 2 differ only in this last argument, 0 versus 1, so both history
                // presenters share the same dependency type.
                HistoryPresenter(context, interactor, 0)
            }
            2 -> {
                val context = contextProvider.get() as Context
                val interactor = interactorProvider.get() as StorageHolder
                HistoryPresenter(context, interactor, 1)
            }
            3 -> {
                val context = contextProvider.get() as Context
                val interactor = interactorProvider.get() as DevicesInteractor
                DevicesPresenter(context, interactor)
            }
            4 -> {
                val context = contextProvider.get() as Context
                val interactor = interactorProvider.get() as PushInteractor
                PushListPresenter(context, interactor)
            }
            else -> {
                val context = contextProvider.get() as Context
                // The else branch expects the repository class itself rather than an interactor
                // interface.
                val interactor = interactorProvider.get() as SendingHistoryRepository
                SendingHistoryPresenter(context, interactor)
            }
        }
    }
}
