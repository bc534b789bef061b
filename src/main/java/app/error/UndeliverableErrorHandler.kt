package app.error

import android.util.Log
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs errors that RxJava could not deliver, recognised as instances of [UndeliverableException];
 * any other error goes to the current thread's uncaught-exception handler, as without this handler.
 */
object UndeliverableErrorHandler : Consumer<Throwable> {
    override fun accept(undeliverableError: Throwable) {
        if (undeliverableError is UndeliverableException) {
            Log.w("FirebaseTesterApp", "Undeliverable exception received", undeliverableError)
        } else {
            Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, undeliverableError) }
        }
    }
}
