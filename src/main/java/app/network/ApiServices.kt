/*
 * Builds one Retrofit client per push or auth service, all on a single shared OkHttpClient, and
 * keeps each in a nullable field. The two helpers here create their client on first call and reuse
 * it afterwards. Scalars are registered before Jackson, so String bodies and answers pass as plain
 * text while other types go through the shared Jackson mapper. The RxJava 3 adapter lets services
 * return Single. googleAccessToken blocks its thread until the token exchange answers.
 */
package app.network

import com.fasterxml.jackson.databind.node.ObjectNode
import com.torbevio.firebasetester.models.api.responses.HuaweiAuthResponse
import com.torbevio.firebasetester.models.api.responses.HuaweiMessageResponse
import com.torbevio.firebasetester.models.mapper.JacksonConfigurator
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit services of the send pipeline. Callers create each service on first use
 * and keep it in the matching field.
 */
class ApiServices {
    var fcmV1Api: FcmV1Api? = null
    var fcmLegacyApi: FcmLegacyApi? = null
    var apnsApi: ApnsApi? = null
    var huaweiAuthApi: HuaweiAuthApi? = null
    var huaweiPushApi: HuaweiPushApi? = null
    var telegramApi: TelegramApi? = null
    var googleAuthApi: GoogleAuthApi? = null

    /**
     * One client serves every service, so all of them share its connection pool and threads.
     */
    private val client = OkHttpClient()

    /** The given host, or [baseUrlOverride] when that is set. */
    fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrlOverride ?: baseUrl)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(JacksonConverterFactory.create(JacksonConfigurator.mapper))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    /** The Huawei send step that follows the OAuth step: the token goes out as a bearer. */
    fun huaweiSend(appId: String, auth: HuaweiAuthResponse, body: RequestBody): Single<HuaweiMessageResponse> {
        if (huaweiPushApi == null) {
            huaweiPushApi = retrofit(HUAWEI_PUSH).create(HuaweiPushApi::class.java)
        }
        // The !! holds because the field was set just above if it was null.
        return huaweiPushApi!!.sendMessage(appId, "Bearer ${auth.token}", body)
    }

    /**
     * FCM HTTP v1 access token for a service-account JSON: an RS256 JWT assertion exchanged at the
     * JSON's token_uri. Blocking.
     */
    fun googleAccessToken(serviceAccountJson: String): String? {
        // readTree throws on malformed JSON, and the cast throws if the root is not an object.
        val account = JacksonConfigurator.mapper.readTree(serviceAccountJson) as ObjectNode
        // path never yields null: a missing token_uri falls back to the default Google endpoint.
        val tokenUri = account.path("token_uri").asText(GOOGLE_TOKEN_URI)
        if (googleAuthApi == null) {
            googleAuthApi = retrofit(GOOGLE_OAUTH).create(GoogleAuthApi::class.java)
        }
        val assertion = JwtSigner.googleAssertion(
            account.path("client_email").asText(), account.path("private_key_id").asText(),
            account.path("private_key").asText(), tokenUri
        )
        // blockingGet rethrows a failed request's error. The result is the answer's token field,
        // which may be null.
        return googleAuthApi!!.requestToken(tokenUri, JWT_BEARER, assertion).blockingGet().token
    }

    companion object {
        const val HUAWEI_PUSH = "https://push-api.cloud.huawei.com"
        const val TELEGRAM = "https://api.telegram.org"
        const val GOOGLE_OAUTH = "https://oauth2.googleapis.com"
        const val GOOGLE_TOKEN_URI = "$GOOGLE_OAUTH/token"
        const val JWT_BEARER = "urn:ietf:params:oauth:grant-type:jwt-bearer"

        /**
         * When set (e.g. http://127.0.0.1:PORT/), every service is built against it instead of its
         * own host. Starts from the system property push.baseUrl.
         */
        @JvmField
        var baseUrlOverride: String? = System.getProperty("push.baseUrl")
    }
}
