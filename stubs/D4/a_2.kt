// Stand-in for NoNonsense FilePicker's FilePickerActivity (com.nononsenseapps:filepicker, not served
// by Maven Central), which the application editor opens below Android 11: it asks the system
// picker for one file and hands its Uri back as the result's data.
package D4

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class a_2 : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Ignores the intent's extras and opens the system picker, unlike FilePicker's own
            // file browser.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }
}
