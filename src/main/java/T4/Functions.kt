package T4

// RxJava's functional interfaces under the names the code gives them.
typealias b_2<T> = io.reactivex.rxjava3.functions.Consumer<T>
typealias c<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
