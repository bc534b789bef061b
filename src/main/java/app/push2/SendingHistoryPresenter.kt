/*
 * Each attach starts a new history load, delivered on the main thread, and then disposes every
 * older load. Each load is also added to the presenter's disposables, so disposing those stops all
 * of them.
 */
package app.push2

import android.content.Context
import app.compat.CompatWrapper
import app.repository.SendingHistoryRepository
import app.tasks2.DisposableUtils
import app.views.DeviceFormHost
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The sending-history page's presenter: loads the saved sendings, newest first, and hands the
 * list to the page through CompatWrapper's history branch.
 */
class SendingHistoryPresenter(
    context: Context,
    val repository: SendingHistoryRepository
) : BasePresenter(context) {

    /**
     * Subscriptions in start order, with the newest last, which dropEarlierLoads relies on.
     */
    private val loads = mutableListOf<Disposable>()

    override fun attachView(view: DeviceFormHost) {
        loadHistory()
        // Runs after loadHistory, so the newest load is already in loads and survives. E.g. on a
        // third attach, loads holds three and the first two are disposed.
        dropEarlierLoads()
    }

    fun loadHistory() {
        val subscription = repository.database
            .sendingHistoryItemsDao()
            .loadSendingItems()
            .map(ListMapper.sendingHistoryMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CompatWrapper(this, 16).accept(it) }, { handleError(it) })
        loads += DisposableUtils.addTo(subscription, disposables)
    }

    /** Drops the earlier loads, so only the newest one keeps the list up to date. */
    fun dropEarlierLoads() {
        while (loads.size > 1) {
            loads.removeAt(0).dispose()
        }
    }

    override fun isReady(): Boolean = view != null

    override fun isActive(): Boolean = view != null

    override fun getLayoutResId(): Int = 0
}
