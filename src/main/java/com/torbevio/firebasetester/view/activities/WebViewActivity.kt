/*
 * Shows a WebViewFragment built from intent extras and makes the back key step through the page
 * history before leaving.
 */
package com.torbevio.firebasetester.view.activities

import android.os.Bundle
import android.view.KeyEvent
import app.ui.BaseToolbarActivity
import com.torbevio.firebasetester.R
import app.ui2.WebViewFragment

class WebViewActivity : BaseToolbarActivity() {
    override fun initContent(savedInstanceState: Bundle?) {
        // Runs only on first creation; title and subtitle default to empty text, while the four
        // URL extras may stay null.
        if (savedInstanceState == null) {
            val title = intent.getStringExtra("title") ?: ""
            val subTitle = intent.getStringExtra("subTitle") ?: ""
            val startUrl = intent.getStringExtra("startUrl")
            val errorUrl = intent.getStringExtra("errorUrl")
            val startAssetFileUrl = intent.getStringExtra("startAssetFileUrl")
            val errorAssetFileUrl = intent.getStringExtra("errorAssetFileUrl")
            super.replaceFragment(WebViewFragment().apply {
                arguments?.apply {
                    putString("title", title)
                    putString("subTitle", subTitle)
                    putString("startUrl", startUrl)
                    putString("errorUrl", errorUrl)
                    putString("startAssetFileUrl", startAssetFileUrl)
                    putString("errorAssetFileUrl", errorAssetFileUrl)
                }
            })
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The fragment is looked up in the llContent container; when it is absent or has no
        // webView, the key goes to the default handling.
        val webView = (supportFragmentManager.findFragmentById(R.id.llContent) as? WebViewFragment)?.webView
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            val title = webView.title
            // Goes back while history exists, except when the page title equals the error string;
            // in that case, or with no history, the activity finishes.
            if (webView.canGoBack() && title != getString(R.string.error)) {
                webView.goBack()
            } else {
                finish()
            }
            // Returning true consumes the back key so the default back handling does not also run.
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
