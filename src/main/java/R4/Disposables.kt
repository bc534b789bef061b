package R4

// RxJava's disposables under the names the code gives them.
typealias b_2 = io.reactivex.rxjava3.disposables.CompositeDisposable
typealias c = io.reactivex.rxjava3.disposables.Disposable
