/*
 * Sends one notification to the device token in the path, with the provider authorization and
 * apns-topic headers, as a plain Retrofit Call.
 */
package app.network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** APNs answers errors with a status and a reason body, so the caller reads the raw response. */
interface ApnsApi {
    /**
     * The relative path is resolved against the base URL given when the client is built.
     */
    @POST("3/device/{deviceToken}")
    fun sendPush(
        @Path("deviceToken") deviceToken: String,
        @Header("authorization") authorization: String,
        @Header("apns-topic") topic: String,
        @Body body: RequestBody
    ): Call<ResponseBody>
}
