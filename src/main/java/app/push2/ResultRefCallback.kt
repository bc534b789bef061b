/*
 * Bridges Retrofit's asynchronous Callback to a shared Ref, so the caller can read the APNs
 * outcome after the call. Retrofit calls exactly one of the two methods.
 */
package app.push2

import com.fasterxml.jackson.databind.ObjectMapper
import com.torbevio.firebasetester.models.api.responses.ApnsMessageResponse
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stores the APNs outcome in the ref: an ApnsMessageResponse from the apns-id and apns-unique-id
 * headers and the reason of an error body, or the Throwable of a failed call.
 */
class ResultRefCallback(val ref: Ref.ObjectRef<Any?>) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // A success, or a blank error body, leaves reason null; a JSON body without a reason field
        // gives an empty string.
        val reason = response.errorBody()?.string()?.takeIf { it.isNotBlank() }
            ?.let { ObjectMapper().readTree(it).path("reason").asText() }
        ref.element = ApnsMessageResponse(response.headers()["apns-id"], response.headers()["apns-unique-id"], reason)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        ref.element = t
    }
}
