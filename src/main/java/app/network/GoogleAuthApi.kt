/*
 * Trades a signed JWT assertion for an access token with a form-encoded POST.
 */
package app.network

import com.torbevio.firebasetester.models.api.responses.HuaweiAuthResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** OAuth token endpoint named by a service account's token_uri; its answer has the Huawei fields. */
interface GoogleAuthApi {
    @FormUrlEncoded
    @POST
    fun requestToken(
        @Url tokenUri: String,
        @Field("grant_type") grantType: String,
        @Field("assertion") assertion: String
    ): Single<HuaweiAuthResponse>
}
