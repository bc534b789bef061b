// Points ObservableFuture at Guava's ListenableFuture.
package futures

typealias ObservableFuture = com.google.common.util.concurrent.ListenableFuture<Any?>
