/*
 * Supplies device and install facts, backed partly by SharedPreferences and partly by Build,
 * Settings and resources. Stored values go through BasePrefs, so each write also notifies change
 * subscribers; these are the installation id, version codes, device id and push tokens. appId,
 * appName and versionName live only in memory and start empty. Construction starts two
 * asynchronous token fetches, one for Firebase and one for Huawei. When a token arrives, it is
 * saved and a CurrentDeviceTokenUpdateEvent is posted on the default EventBus.
 */
package com.torbevio.firebasetester.storage.preferences

import app.tasks2.capitalize
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.core.Completable
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.DeviceTypeEnum
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.events.CurrentDeviceTokenUpdateEvent
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable

class DevicePrefs(context: Context) : BasePrefs(context), PrefsContract.Device {

    /**
     * Computed once, on first read, from the isTablet boolean resource.
     */
    override val deviceType by lazy {
        if (context.resources.getBoolean(R.bool.isTablet)) DeviceTypeEnum.TABLET
        else DeviceTypeEnum.SMARTPHONE
    }

    /**
     * Created on first read and persisted. An absent or empty stored value causes a new random
     * UUID to be generated and saved, and later reads return that same value.
     */
    override val installationId: String
        get() {
            var id = getString(PrefsContract.Device.INSTALLATION_ID, "") ?: ""
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString()
                putString(PrefsContract.Device.INSTALLATION_ID, id)
            }
            return id
        }

    override val locale: Locale
        get() = Locale.getDefault()

    override var appId: String = ""

    /**
     * Reads 0 when the key has never been written; the setter writes and notifies subscribers.
     */
    override var appVersionCode
        get() = getLong(PrefsContract.Device.APP_VERSION_CODE, 0)
        set(id) = putLong(PrefsContract.Device.APP_VERSION_CODE, id)

    override var dataVersion
        get() = getLong(PrefsContract.Device.DATA_VERSION, 0)
        set(id) = putLong(PrefsContract.Device.DATA_VERSION, id)

    override var appName: String = ""
    override var versionName: String = ""

    /**
     * Joins vendor and model with a space, then appends " - " and the uuid, giving "<vendor>
     * <model> - <uuid>".
     */
    override val deviceTitleName: String
        get() = "$deviceVendor $deviceModel - $deviceUuid"

    override var deviceId
        get() = getString(PrefsContract.Device.DEVICE_ID, "") ?: ""
        set(deviceId) = putString(PrefsContract.Device.DEVICE_ID, deviceId)

    /**
     * Read from Build once, when the object is constructed.
     */
    override val deviceVendor = android.os.Build.BRAND.capitalize()
    override val deviceModel: String = android.os.Build.MODEL.capitalize()
    /**
     * Read anew on each access. If the lookup throws, a fresh random UUID is returned on each such
     * call rather than a stored one.
     */
    override val deviceUuid: String
        @SuppressLint("HardwareIds")
        get() {
            try {
                return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (ex: Exception) {
                return UUID.randomUUID().toString()
            }
        }

    /**
     * Reads the empty default until a token has been saved; the elvis also maps a null result to
     * an empty string.
     */
    override var firebaseMessagingToken: String
        get() = getString(PrefsContract.Device.FIREBASE_MESSAGING_TOKEN, DEFAULT_FIREBASE_PUSH_TOKEN)
                ?: ""
        set(firebaseMessagingToken) {
            putString(PrefsContract.Device.FIREBASE_MESSAGING_TOKEN, firebaseMessagingToken)
        }
    override var huaweiMessagingToken: String
        get() = getString(PrefsContract.Device.HUAWEI_MESSAGING_TOKEN, DEFAULT_HUAWEI_PUSH_TOKEN)
                ?: ""
        set(huaweiMessagingToken) {
            putString(PrefsContract.Device.HUAWEI_MESSAGING_TOKEN, huaweiMessagingToken)
        }


    /**
     * For API level 33, this is "android_33".
     */
    override val osVersion: String = "android_${Build.VERSION.SDK_INT}"
    override val osType: String = OS_TYPE

    /**
     * Checks the current default locale on every read, so it follows locale changes made at
     * runtime.
     */
    override val isRuLocale get() = locale.language == "ru"

    /**
     * Starts as an already-disposed placeholder. It is declared above init so its initializer runs
     * first and does not overwrite the real subscription stored by getHuaweiPushDeviceToken.
     */
    private var huaweiPushDispose: Disposable = Disposable.disposed()

    init {
        // Both fetches only start here and the tokens arrive later. Reads of the token properties
        // right after construction still return the stored or empty value.
        getFirebaseDeviceToken { firebaseToken ->
            firebaseMessagingToken = firebaseToken
            val event = CurrentDeviceTokenUpdateEvent(PlatformEnum.ANDROID, NotificationSystemEnum.FIREBASE, firebaseToken)
            EventBus.getDefault().post(event)
        }
        getHuaweiPushDeviceToken { huaweiPushToken ->
            huaweiMessagingToken = huaweiPushToken
            val event = CurrentDeviceTokenUpdateEvent(PlatformEnum.HUAWEI, NotificationSystemEnum.HUAWEI_PUSH, huaweiPushToken)
            EventBus.getDefault().post(event)
        }
    }

    private fun getFirebaseDeviceToken(updateCallback: (token: String) -> Unit) {
        // The default FirebaseApp must exist before FirebaseMessaging.getInstance is called.
        FirebaseApp.initializeApp(context)

        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                try {
                    // Checking success first matters, because reading the result of a failed task
                    // throws. Failures and empty tokens are only dropped or logged, leaving the
                    // stored token unchanged.
                    if (task.isComplete && task.isSuccessful) {
                        val token = task.result
                        if (token?.isNotEmpty() == true) {
                            Log.d("FirebaseMessageService", "onNewToken: ${task.result}")
                            updateCallback.invoke(token)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("FirebaseMessageService", "firebaseServiceInitError: ", e)
                }
            }
        } catch (e: Exception) {
            // Reached when requesting the token fails synchronously, as distinct from failures
            // inside the listener above, which the inner catch handles.
            Log.e("FirebaseMessageService", "firebaseServiceUnavailable: ", e)
        }
    }


    private fun getHuaweiPushDeviceToken(updateCallback: (token: String) -> Unit) {
        // getToken blocks, so it runs on the io scheduler. The callback runs there too, so the
        // save and the event post happen off the main thread. Unlike the Firebase path, the token
        // is passed on without an emptiness check.
        huaweiPushDispose = Completable.fromCallable(Callable {
            val token = HmsInstanceId.getInstance(context)
                    .getToken(HmsInstanceId.getInstance(context).id, "HCM")
            updateCallback.invoke(token)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        {},
                        { error -> Log.e("FirebaseMessageService", "huaweiPushGenerateTokenError: ", error) }
                )
    }

    companion object {
        const val TAG = "FirebaseMessageService"
        const val OS_TYPE = "android"
        const val DEFAULT_FIREBASE_PUSH_TOKEN = ""
        const val DEFAULT_HUAWEI_PUSH_TOKEN = ""

        /** A finished token task hands its token to [callback] when it succeeded with a non-empty one. */
        @JvmStatic
        fun onFirebaseTokenTask(callback: (Any?) -> Unit, task: com.google.android.gms.tasks.Task<Any>) {
            // The && order keeps task.result from being read unless the task succeeded. A
            // non-String result makes the cast throw.
            if (task.isComplete && task.isSuccessful && (task.result as String?)?.isNotEmpty() == true) {
                callback(task.result)
            }
        }
    }
}
