/*
 * Binds the Huawei notification messaging service to a Messenger whose handler is a
 * HuaweiPushHandler given this service, the preference store and the history repository.
 */
package com.torbevio.firebasetester.messaging

import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import android.util.Log
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import com.huawei.hms.support.api.push.service.HmsMsgService
import app.push.HuaweiPushHandler
import app.repository.SendingHistoryRepository

class MyHuaweiPushNotificationMessagingService : HmsMsgService() {

    /**
     * Both fields are set in onCreate before super.onCreate, so they are ready by the time onBind
     * passes them on.
     */
    lateinit var prefs: PrefsContract
    lateinit var sendingHistoryInteractor: SendingHistoryRepository


    override fun onCreate() {
        val injector = (application as FirebaseTesterApp).appComponent
        prefs = injector.prefsProvider.get()
        sendingHistoryInteractor = injector.sendingHistoryInteractorProvider.get()
        super.onCreate()
    }


    override fun onBind(intent: Intent?): IBinder {
        // Binder of a Messenger that hands incoming messages to HuaweiPushHandler
        Log.d("MyHuaweiPushNoteService", "onBind")
        // Each bind creates a new handler and Messenger and returns that Messenger's binder to the
        // client.
        return Messenger(HuaweiPushHandler(this, prefs, sendingHistoryInteractor)).binder
    }


}
