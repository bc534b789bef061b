// Stand-in for an RxJava emitter as RxRoom uses it: its disposable slot and the emit call.
package app.emitters

import io.reactivex.rxjava3.internal.disposables.SequentialDisposable

open class Task {
    @JvmField val disposable = SequentialDisposable()
    @JvmField val emitted = ArrayList<Any?>()
    open fun emit(value: Any?) { emitted.add(value) }
}
