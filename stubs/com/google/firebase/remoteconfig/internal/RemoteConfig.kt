// Stand-ins for Firebase Remote Config internals (firebase-config is not served here): the fetch
// handler's and realtime client's continuation steps, answering with the task they are given.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task

open class ConfigFetchHandler {
    companion object {
        @JvmStatic fun c(handler: ConfigFetchHandler?, date: java.util.Date?, task: Task<Any?>?): Any? = task
        @JvmStatic fun d(handler: ConfigFetchHandler?, headers: Map<*, *>?, task: Task<Any?>?): Any? = task
    }
}

open class ConfigRealtimeHttpClient {
    companion object {
        @JvmStatic fun a(client: ConfigRealtimeHttpClient?, first: Task<Any?>?, task: Task<Any?>?): Any? = task
    }
}

class ConfigContainer

object ConfigGetParameterHandler {
    @JvmStatic fun a(consumer: Any?, key: String?, container: ConfigContainer?) {}
}
