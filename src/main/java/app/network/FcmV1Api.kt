/*
 * Posts one message to a project's FCM HTTP v1 send path with an Authorization header.
 */
package app.network

import com.torbevio.firebasetester.models.api.responses.FirebaseNewMessageResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface FcmV1Api {
    /**
     * encoded is left false, so Retrofit percent-encodes projectId before putting it in the path.
     */
    @POST("v1/projects/{projectId}/messages:send")
    fun sendMessage(
        @Path("projectId") projectId: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Single<FirebaseNewMessageResponse>
}
