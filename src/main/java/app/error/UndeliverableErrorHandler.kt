package app.error

import android.util.Log
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs errors that RxJava could not deliver, recognised as instances of [UndeliverableException];
 * any other error is ignored.
 */
object UndeliverableErrorHandler : Consumer<Throwable> {
    override fun accept(undeliverableError: Throwable) {
        // Any other Throwable is dropped without logging, since accept neither logs nor rethrows
        // it.
        if (undeliverableError is UndeliverableException) {
            Log.w("FirebaseTesterApp", "Undeliverable exception received", undeliverableError)
        }
    }
}
