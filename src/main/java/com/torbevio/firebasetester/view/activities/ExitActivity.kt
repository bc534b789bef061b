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

    override fun onResume() {
        super.onResume()
        // Ends the process once the activity is resumed.
        Process.killProcess(Process.myPid())
    }
}
