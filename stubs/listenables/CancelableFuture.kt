// Points CancelableFuture at Guava's ListenableFuture.
package listenables

typealias CancelableFuture<T> = com.google.common.util.concurrent.ListenableFuture<T>
