/*
 * Sends one push once onSendClick has resolved the saved application and its sending key. The JSON
 * payload is compacted into a request body and routed by the application's notification system to
 * FCM v1, FCM legacy, APNs or Huawei Push; each API service is created on first use and cached on
 * the presenter's ApiServices. Every route yields a result that runs on an io thread and is
 * delivered on the main thread to SendPushConsumer, mode 0 for success and mode 1 for failure. A
 * missing application or key ends with an error message instead.
 */
package app.push2

import io.reactivex.rxjava3.functions.Consumer
import app.network.ApnsApi
import app.network.FcmLegacyApi
import app.network.FcmV1Api
import app.network.HuaweiAuthApi
import app.tasks2.toRequestBody
import app.util.parseMediaType
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.api.responses.ApnsMessageResponse
import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.PushVM
import com.google.gson.JsonParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

class PushDispatchConsumer(
    val presenter: PushPresenter,
    val payload: String,
    val apiVersion: FirebaseApiVersion,
    val deviceVm: DeviceVM,
    val appVm: ApplicationVM,
    val pushVm: PushVM?
) : Consumer<Any> {

    override fun accept(value: Any) {
        // onSendClick builds this pair as (saved application or null, key or null), and each part
        // is checked for null separately below.
        val (application, serverKey) = value as Pair<*, *>
        val dispatchCall = (application as SavedApplication?)
            ?.let { savedApplication ->
                (serverKey as String?)?.let { key ->
                    val compactPayload = JsonParser.parseString(payload).asJsonObject.toString()
                    val requestBody = compactPayload.toRequestBody("application/json; charset=utf-8".parseMediaType())
                    val apiFactory = presenter.apiFactory
                    when (savedApplication.notificationSystem) {
                        NotificationSystemEnum.FIREBASE -> {
                            if (apiVersion == FirebaseApiVersion.NEW) {
                                // API services are created on first use and cached in the factory
                                if (apiFactory.fcmV1Api == null) {
                                    apiFactory.fcmV1Api = apiFactory.retrofit("https://fcm.googleapis.com").create(FcmV1Api::class.java)
                                }
                                // FCM v1 carries the OAuth access token that onSendClick obtained
                                // as a Bearer value, while the legacy call below passes the stored
                                // key without that prefix.
                                apiFactory.fcmV1Api!!.sendMessage(
                                    savedApplication.firebaseProjectName,
                                    "Bearer $key",
                                    requestBody
                                )
                            } else {
                                if (apiFactory.fcmLegacyApi == null) {
                                    apiFactory.fcmLegacyApi = apiFactory.retrofit("https://fcm.googleapis.com").create(FcmLegacyApi::class.java)
                                }
                                apiFactory.fcmLegacyApi!!.sendMessage(
                                    savedApplication.firebaseProjectName,
                                    key,
                                    requestBody
                                )
                            }
                        }

                        NotificationSystemEnum.APNS -> {
                            if (apiFactory.apnsApi == null) {
                                // APNs requests go to the sandbox host, which serves the
                                // development environment.
                                apiFactory.apnsApi = apiFactory.retrofit("https://api.sandbox.push.apple.com").create(ApnsApi::class.java)
                            }
                            val apnsCall = apiFactory.apnsApi!!.sendPush(
                                deviceVm.token,
                                "Bearer $key",
                                appVm.packageName,
                                requestBody
                            )
                            // The Ref is shared with the Retrofit callback, which fills element
                            // from another thread; element starts null, so null means the call is
                            // still pending.
                            val resultRef = Ref.ObjectRef<Any?>()
                            apnsCall.enqueue(ResultRefCallback(resultRef))
                            // Wait until the callback has stored a result
                            while (resultRef.element == null) {
                                // The loop blocks the calling thread, which is the io thread that
                                // onSendClick subscribes on, and polls every 100 ms.
                                Thread.sleep(100L)
                            }
                            // Wrapping the stored result in a Single lets APNs join the same
                            // scheduling and subscribe chain as the other routes; a non-Throwable
                            // result must be an ApnsMessageResponse, or the cast fails.
                            Single.fromCallable {
                                // A failed call left its Throwable, which fails the Single.
                                (resultRef.element as? Throwable)?.let { throw it }
                                resultRef.element as ApnsMessageResponse
                            }
                        }

                        NotificationSystemEnum.HUAWEI_PUSH -> {
                            if (apiFactory.huaweiAuthApi == null) {
                                apiFactory.huaweiAuthApi = apiFactory.retrofit("https://oauth-login.cloud.huawei.com").create(HuaweiAuthApi::class.java)
                            }
                            val authCall = apiFactory.huaweiAuthApi!!
                                .requestToken("client_credentials", savedApplication.huaweiPushAppId, key)
                            authCall.flatMap { auth -> apiFactory.huaweiSend(savedApplication.huaweiPushAppId, auth, requestBody) }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            SendPushConsumer(
                                presenter,
                                appVm,
                                pushVm,
                                deviceVm,
                                payload,
                                0
                            ),
                            SendPushConsumer(
                                presenter,
                                appVm,
                                pushVm,
                                deviceVm,
                                payload,
                                1
                            )
                        )
                } ?: run {
                    // This is reached when the application exists but its key is null, for example
                    // when decrypting the stored credential gave nothing.
                    presenter.hideLoading()
                    presenter.showError(presenter.getString(R.string.error_get_server_key_message))
                }
            }

        // dispatchCall is null only when no application was found: with an application, the inner
        // chain yields either the subscription or the Unit returned by run.
        if (dispatchCall == null) {
            presenter.hideLoading()
            presenter.showError(presenter.getString(R.string.error_application_not_found_message))
        }
    }
}
