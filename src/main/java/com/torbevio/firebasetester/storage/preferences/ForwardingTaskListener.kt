package com.torbevio.firebasetester.storage.preferences

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

class ForwardingTaskListener(val callback: (Any?) -> Unit): OnCompleteListener<Any>, OnSuccessListener<Any> {
    /**
     * A completed task passes its result on only when it succeeded with a non-empty value (as
     * DevicePrefs does with the Firebase token), while a bare success value goes straight to
     * callback.
     */
    override fun onComplete(task: Task<Any>) {
        if (task.isComplete && task.isSuccessful && task.result?.toString()?.isNotEmpty() == true) callback.invoke(task.result)
    }
    override fun onSuccess(tokenResult: Any?) { callback.invoke(tokenResult) }
}
