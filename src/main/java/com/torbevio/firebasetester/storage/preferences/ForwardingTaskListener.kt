package com.torbevio.firebasetester.storage.preferences

import y2.d_2
import y2.f
import y2.h_2

class ForwardingTaskListener(val callback: (Any?) -> Unit): d_2<Any>, f<Any> {
    /**
     * A completed task goes through DevicePrefs, while a bare success value goes straight to
     * callback.
     */
    override fun onComplete(task: h_2<Any>) = DevicePrefs.onFirebaseTokenTask(callback, task)
    override fun onSuccess(tokenResult: Any?) { callback.invoke(tokenResult) }
}
