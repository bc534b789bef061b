// Points Holder at RxJava's DisposableHelper.
package app.disposables

typealias Holder = io.reactivex.rxjava3.internal.disposables.DisposableHelper
