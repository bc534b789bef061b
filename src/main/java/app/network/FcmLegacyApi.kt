/*
 * Posts a message to the legacy FCM send path and parses the answer as a Single.
 */
package app.network

import com.torbevio.firebasetester.models.api.responses.FirebaseOldMessageResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface FcmLegacyApi {
    /**
     * Here the project id travels as a header, while the v1 call puts it in the path.
     */
    @POST("fcm/send")
    fun sendMessage(
        @Header("project_id") projectId: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Single<FirebaseOldMessageResponse>
}
