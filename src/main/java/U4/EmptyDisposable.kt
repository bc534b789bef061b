package U4

// RxJava's empty (already disposed) disposable under the name the code gives it.
typealias b_2 = io.reactivex.rxjava3.internal.disposables.EmptyDisposable
