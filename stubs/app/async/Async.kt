// Points the coroutine names the merged lambdas use at kotlinx.coroutines: a Deferred result and
// the Job whose completion it waits for.
package app.async

typealias AsyncResult = kotlinx.coroutines.Deferred<Any?>
typealias AsyncJob = kotlinx.coroutines.Job
