/*
 * Subscribes the view to push history stored in the database, received or sent depending on type,
 * converts each list with ListMapper and delivers the results on the main thread. Results and
 * errors go to CompatWrapper and ForwardingHandler with kind numbers that differ per branch.
 */
package app.push2

import android.content.Context
import app.forwarding.ForwardingHandler
import app.compat.CompatWrapper
import app.repository.StorageHolder
import app.tasks2.DisposableUtils
import app.views.DeviceFormHost
import com.torbevio.firebasetester.models.entity.enums.PushHistoryTypeEnum
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.C0_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class HistoryPresenter(
    context: Context,
    val historyInteractor: StorageHolder,
    val type: Int
) : BasePresenter(context) {

    override fun attachView(view: DeviceFormHost) {
        // Type 0 selects received history, and every other value selects sent history.
        when (type) {
            0 -> {
                C0_2.B(view)
                val subscription = historyInteractor
                    .database
                    .historyMessagesDao()
                    .loadHistoryMessagesByType(PushHistoryTypeEnum.RECEIVED)
                    .map(ListMapper.receivedHistoryMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ CompatWrapper(this, 11).accept(it) }, { ForwardingHandler(this, 12).accept(it) })
                // Each attachView call adds another subscription without clearing earlier ones, so
                // they all stay live until disposables is cleared.
                DisposableUtils.addTo(subscription, disposables)
            }

            else -> {
                // The sent branch passes kinds 12 and 13 where the received branch passes 11 and
                // 12.
                C0_2.B(view)
                // The query is filtered by SENT and mapped with sentHistoryMapper, which converts the
                // same way as receivedHistoryMapper.
                val subscription = historyInteractor
                    .database
                    .historyMessagesDao()
                    .loadHistoryMessagesByType(PushHistoryTypeEnum.SENT)
                    .map(ListMapper.sentHistoryMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ CompatWrapper(this, 12).accept(it) }, { ForwardingHandler(this, 13).accept(it) })
                DisposableUtils.addTo(subscription, disposables)
            }
        }
    }

    override fun isReady(): Boolean {
        TODO()
    }

    override fun isActive(): Boolean {
        TODO()
    }

    override fun getLayoutResId(): Int = TODO()
}
