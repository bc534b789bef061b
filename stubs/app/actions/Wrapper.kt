// Stand-in for RxJava's ActionDisposable (package-private there): runs its action once on dispose.
package app.actions

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import java.util.concurrent.atomic.AtomicReference

class Wrapper(action: Action, @JvmField val kind: Int) : AtomicReference<Action?>(action), Disposable {
    /**
     * An action's error passes through as thrown; RxJava wraps a checked one in a
     * RuntimeException.
     */
    override fun dispose() { getAndSet(null)?.run() }
    override fun isDisposed(): Boolean = get() == null
}
