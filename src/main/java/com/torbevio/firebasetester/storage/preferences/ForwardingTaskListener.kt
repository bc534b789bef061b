package com.torbevio.firebasetester.storage.preferences

import com.google.android.gms.tasks.OnCompleteListener as d_2
import com.google.android.gms.tasks.OnSuccessListener as f
import com.google.android.gms.tasks.Task as h_2

class ForwardingTaskListener(val callback: (Any?) -> Unit): d_2<Any>, f<Any> {
    /**
     * A completed task goes through DevicePrefs, while a bare success value goes straight to
     * callback.
     */
    override fun onComplete(task: h_2<Any>) = DevicePrefs.onFirebaseTokenTask(callback, task)
    override fun onSuccess(tokenResult: Any?) { callback.invoke(tokenResult) }
}
