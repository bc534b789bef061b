// Stand-in for Retrofit's ExecutorCallbackCall (package-private there), a call over a delegate.
package httpcalls

import retrofit2.Call

/**
 * Callbacks run wherever the delegate calls them, not on Retrofit's callback executor.
 */
class ExecutorCall(@JvmField val delegate: Call<Any?>) : Call<Any?> by delegate
