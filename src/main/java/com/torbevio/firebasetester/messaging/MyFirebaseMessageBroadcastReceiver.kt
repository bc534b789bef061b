/*
 * Receives broadcasts and resolves the application's dependency component, returning at once when
 * the context is null or its application is not FirebaseTesterApp.
 */
package com.torbevio.firebasetester.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torbevio.firebasetester.FirebaseTesterApp
import kotlin.reflect.full.safeCast

class MyFirebaseMessageBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val injector = FirebaseTesterApp::class.safeCast(context?.applicationContext)?.appComponent ?: return
    }
}
