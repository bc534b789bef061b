package com.torbevio.firebasetester

import android.app.Application
import component.AppComponent

// Placeholder for the Application class (the first commit's one waits in src/pending): it only holds
// the dependency graph the messaging services read.
class FirebaseTesterApp : Application() {
    lateinit var appComponent: AppComponent
}
