package com.torbevio.firebasetester.view.activities

import android.app.Activity
import android.os.Bundle
import android.os.Process

class ExitActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also removes the task from recents.
        finishAndRemoveTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the process once the finished activity is destroyed; it is never resumed.
        Process.killProcess(Process.myPid())
    }
}
