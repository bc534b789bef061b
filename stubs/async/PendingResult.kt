// Stand-in for a completed ListenableFuture (Guava is not a dependency here): it holds its value.
package async

open class PendingResult(@JvmField val value: Any?)
