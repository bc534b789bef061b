/*
 * Posts one message to the send path of the Huawei app named by appId.
 */
package app.network

import com.torbevio.firebasetester.models.api.responses.HuaweiMessageResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface HuaweiPushApi {
    /**
     * ApiServices.huaweiSend calls this and builds the bearer Authorization value.
     */
    @POST("v1/{appId}/messages:send")
    fun sendMessage(
        @Path("appId") appId: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Single<HuaweiMessageResponse>
}
