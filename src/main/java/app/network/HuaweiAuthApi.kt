/*
 * Requests an OAuth access token from Huawei's token path using client credentials.
 */
package app.network

import com.torbevio.firebasetester.models.api.responses.HuaweiAuthResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HuaweiAuthApi {
    @FormUrlEncoded
    @POST("oauth2/v3/token")
    fun requestToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Single<HuaweiAuthResponse>
}
