package com.torbevio.firebasetester.storage.preferences

import com.google.android.gms.tasks.OnCompleteListener as d_2
import com.google.android.gms.tasks.OnSuccessListener as f
import com.google.android.gms.tasks.Task as h_2

class ForwardingTaskListener(val callback: (Any?) -> Unit): d_2<Any>, f<Any> {
    /**
     * A completed task passes its result on only when it succeeded with a non-empty value (as
     * DevicePrefs does with the Firebase token), while a bare success value goes straight to
     * callback.
     */
    override fun onComplete(task: h_2<Any>) {
        if (task.isComplete && task.isSuccessful && task.result?.toString()?.isNotEmpty() == true) callback.invoke(task.result)
    }
    override fun onSuccess(tokenResult: Any?) { callback.invoke(tokenResult) }
}
