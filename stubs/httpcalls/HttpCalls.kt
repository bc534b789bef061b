// Points the call names the merged dispatch task uses at Retrofit: its callback and response, and
// a stand-in for ExecutorCallbackCall (package-private there), a call over a delegate.
package httpcalls

import retrofit2.Call

typealias ResponseCallback = retrofit2.Callback<Any?>
typealias HttpResponse = retrofit2.Response<Any?>

class ExecutorCall(@JvmField val delegate: Call<Any?>) : Call<Any?> by delegate
