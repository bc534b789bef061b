package app.push2

import T4.b_2
import app.network.ApnsApi
import app.network.FcmLegacyApi
import app.network.FcmV1Api
import app.network.HuaweiAuthApi
import app.tasks2.JsonParsing
import app.tasks2.RequestBodyFactory
import app.util.MediaTypesKt
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.PushVM
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

/**
 * Takes a pair of saved application and server key, builds the request for that application's
 * notification system, and subscribes with SendPushConsumer in mode 0 for results and mode 1 for
 * errors.
 */
class PushDispatchConsumer(
    val presenter: PushPresenter,
    val payload: String,
    val apiVersion: FirebaseApiVersion,
    val deviceVm: DeviceVM,
    val appVm: ApplicationVM,
    val pushVm: PushVM?
) : b_2 {

    override fun accept(value: Any?) {
        // Either half of the pair may be null. A null application ends in the
        // application-not-found error, and a null key ends in the server-key error.
        val (application, serverKey) = value as Pair<*, *>
        val dispatchCall = (application as SavedApplication?)
            ?.let { savedApplication ->
                (serverKey as String?)?.let { key ->
                    val compactPayload = JsonParsing.parse(payload).asObject().toString()
                    val requestBody = RequestBodyFactory.create(compactPayload, MediaTypesKt.parse("application/json; charset=utf-8"))
                    val apiFactory = presenter.apiFactory
                    when (savedApplication.notificationSystem) {
                        NotificationSystemEnum.FCM -> {
                            // NEW goes to the v1 service with a bearer token. Any other version
                            // passes the key unchanged to the legacy service.
                            if (apiVersion == FirebaseApiVersion.NEW) {
                                // API services are created on first use and cached in the factory
                                if (apiFactory.fcmV1Api == null) {
                                    apiFactory.fcmV1Api = apiFactory.retrofit("https://fcm.googleapis.com").c(FcmV1Api::class.java)
                                }
                                apiFactory.fcmV1Api!!.sendMessage(
                                    savedApplication.firebaseProjectName,
                                    "Bearer $key",
                                    requestBody
                                )
                            } else {
                                if (apiFactory.fcmLegacyApi == null) {
                                    apiFactory.fcmLegacyApi = apiFactory.retrofit("https://fcm.googleapis.com").c(FcmLegacyApi::class.java)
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
                                // APNS requests always go to the sandbox host.
                                apiFactory.apnsApi = apiFactory.retrofit("https://api.sandbox.push.apple.com").c(ApnsApi::class.java)
                            }
                            val apnsCall = apiFactory.apnsApi!!.sendPush(
                                deviceVm.token,
                                "Bearer $key",
                                appVm.packageName,
                                requestBody
                            )
                            // The APNS call reports through a callback, so this thread polls every
                            // 100 ms until resultRef is filled before going on.
                            val resultRef = Ref.ObjectRef<Any?>()
                            apnsCall.I(ResultRefCallback(resultRef))
                            // Wait until the callback has stored a result
                            while (resultRef.element == null) {
                                Thread.sleep(100L)
                            }
                            Z4.g_2(com.google.firebase.crashlytics.internal.common.i_2(resultRef, 4), 1)
                        }

                        NotificationSystemEnum.HMS -> {
                            if (apiFactory.huaweiAuthApi == null) {
                                apiFactory.huaweiAuthApi = apiFactory.retrofit("https://oauth-login.cloud.huawei.com").c(HuaweiAuthApi::class.java)
                            }
                            val authCall = apiFactory.huaweiAuthApi!!
                                .requestToken("client_credentials", savedApplication.huaweiPushAppId, key)
                            a5.b_2(
                                authCall,
                                A5.v_2(presenter, savedApplication, requestBody, 22, false),
                                1
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                        .a(j5.e_2.c_2)
                        .e(P4.d_2.a())
                        .b(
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
                    // The run block yields Unit, so dispatchCall stays non-null here and the check
                    // below does not show a second error.
                    presenter.hideLoading()
                    presenter.showError(presenter.string(R.string.error_get_server_key_message))
                }
            }

        // This is null only when the application was null, because the missing-key branch above
        // already produced a value.
        if (dispatchCall == null) {
            presenter.hideLoading()
            presenter.showError(presenter.string(R.string.error_application_not_found_message))
        }
    }
}
