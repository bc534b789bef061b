// Points StreamObserver at RxJava's Observer.
package reactive

typealias StreamObserver = io.reactivex.rxjava3.core.Observer<Any>
