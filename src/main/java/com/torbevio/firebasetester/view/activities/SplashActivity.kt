package com.torbevio.firebasetester.view.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity as j_2

@SuppressLint("CustomSplashScreen")
class SplashActivity : j_2() {
    /**
     * Finishing means Back from MainActivity does not return here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
