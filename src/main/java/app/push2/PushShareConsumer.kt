/*
 * Reacts, by type, to a share request's subscription and failure on behalf of the pushes
 * presenter.
 */
package app.push2

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import com.torbevio.firebasetester.R

class PushShareConsumer(
    val presenter: PushesPresenter,
    val type: Int
) : Consumer<Any> {


    /**
     * Type 0 expects a Disposable and shows a fixed info message; any other type expects a Throwable
     * and reports it.
     */
    override fun accept(t: Any) = when (type) {
        0 -> {
            // The cast only checks the type; the Disposable itself is not kept.
            t as Disposable
            presenter.showInfoById(R.string.push_sharing)
        }
        else -> {
            t as Throwable
            presenter.handleError(t)
        }
    }
}
