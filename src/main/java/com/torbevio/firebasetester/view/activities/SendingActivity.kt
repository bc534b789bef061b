/*
 * Opens a SendingFragment carrying the application, device and push view models passed in the
 * intent, copied under the same keys.
 */
package com.torbevio.firebasetester.view.activities

import android.os.Bundle
import app.ui.BaseToolbarActivity
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.PushVM
import app.ui2.SendingFragment

class SendingActivity : BaseToolbarActivity() {
    override fun initContent(savedInstanceState: Bundle?) {
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            super.replaceFragment(SendingFragment().apply {
                arguments?.apply {
                    // An absent extra, or one of another type, is stored as null through the safe
                    // cast.
                    putSerializable("appVM", intent?.getSerializableExtra("appVM") as? ApplicationVM)
                    putSerializable("deviceVM", intent?.getSerializableExtra("deviceVM") as? DeviceVM)
                    putSerializable("pushVM", intent?.getSerializableExtra("pushVM") as? PushVM)
                }
            })
        }
    }
}
