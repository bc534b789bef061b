/*
 * Each test starts its own PushServer and points ApiServices.baseUrlOverride at its base URL. It
 * then calls a send path built for a public host and checks that the message is reported as sent
 * with an id.
 */
package app.network

import app.push2.ResultRefCallback
import com.torbevio.firebasetester.models.api.responses.ApnsMessageResponse
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pushserver.PushServer
import retrofit2.HttpException

/** Each send path of the push pipeline against the local stand-in of its service. */
@RunWith(RobolectricTestRunner::class)
class PushSendTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a freshly started server.
     */
    private val server = PushServer().start()
    private val api = ApiServices().also { ApiServices.baseUrlOverride = server.baseUrl }

    private fun body(json: String) = json.toRequestBody("application/json; charset=utf-8".toMediaType())

    @After
    fun stop() {
        ApiServices.baseUrlOverride = null
        server.stop()
    }

    @Test
    fun fcmV1SendGivesMessageId() {
        // FCM v1 first needs an OAuth access token from the service account JSON, sent as a Bearer
        // header.
        val key = api.googleAccessToken(server.serviceAccountJson)
        val response = api.retrofit("https://fcm.googleapis.com").create(FcmV1Api::class.java)
            .sendMessage(server.projectId, "Bearer $key", body("""{"message":{"token":"device-1","notification":{"title":"t"}}}"""))
            .blockingGet()
        assertTrue(response.isSent)
        assertNotNull(response.messageId)
    }

    @Test
    fun huaweiSendAfterOAuth() {
        // flatMap chains the token request into the send, so the send uses the fresh token and
        // blockingGet waits for both.
        val response = api.retrofit("https://oauth-login.cloud.huawei.com").create(HuaweiAuthApi::class.java)
            .requestToken("client_credentials", server.huaweiAppId, server.huaweiSecret)
            .flatMap { api.huaweiSend(server.huaweiAppId, it, body("""{"message":{"token":["device-1"],"data":"{}"}}""")) }
            .blockingGet()
        assertTrue(response.isSent)
        assertNotNull(response.messageId)
    }

    @Test
    fun apnsSendWithProviderToken() {
        // APNs takes a JWT signed from team id, key id and the p8 key; the token argument is 64
        // hex characters.
        val jwt = JwtSigner.apnsToken(server.apnsTeamId, server.apnsKeyId, server.apnsP8)
        val ref = Ref.ObjectRef<Any?>()
        // This path is a Retrofit Call with a callback rather than Rx, so the result arrives in a
        // Ref.
        api.retrofit("https://api.sandbox.push.apple.com").create(ApnsApi::class.java)
            .sendPush("ab".repeat(32), "Bearer $jwt", server.apnsTopic, body("""{"aps":{"alert":"hi"}}"""))
            .enqueue(ResultRefCallback(ref))
        // Polls every 20 ms until the callback stores a value; if none is stored, the loop keeps
        // waiting.
        while (ref.element == null) Thread.sleep(20)
        val response = ref.element as ApnsMessageResponse
        assertTrue(response.isSent)
        assertNotNull(response.messageId)
    }

    @Test
    fun wrongHuaweiSecretGivesServerError() {
        // A try expression gives null on success and the HttpException on an error status, so
        // error!! fails the test if the wrong secret is accepted.
        val error = try {
            api.retrofit("https://oauth-login.cloud.huawei.com").create(HuaweiAuthApi::class.java)
                .requestToken("client_credentials", server.huaweiAppId, "wrong").blockingGet()
            null
        } catch (e: HttpException) {
            e
        }
        assertEquals(400, error!!.code())
        assertTrue(error.response()!!.errorBody()!!.string().contains("invalid client"))
    }
}
