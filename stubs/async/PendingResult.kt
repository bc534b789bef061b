// Points PendingResult at Guava's ListenableFuture.
package async

typealias PendingResult = com.google.common.util.concurrent.ListenableFuture<Any?>
