/*
 * Registers a subscription with a composite and returns the same subscription, so a caller can
 * keep it and register it in one expression.
 */
package app.tasks2

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

object DisposableUtils {
    /** Adds [disposable] to [disposables], so it is disposed with them. */
    @JvmStatic
    fun addTo(disposable: Disposable, disposables: CompositeDisposable): Disposable {
        disposables.add(disposable)
        return disposable
    }
}
