// Points ListenableFutureResult at Guava's ListenableFuture.
package app.future

typealias ListenableFutureResult = com.google.common.util.concurrent.ListenableFuture<Any?>
