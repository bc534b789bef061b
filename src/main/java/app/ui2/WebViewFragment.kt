/*
 * Shows a page in a WebView. It reads start addresses from its arguments, enables zoom, wide
 * viewport, overview mode and JavaScript, and uses cache-first loading. It then loads a bundled
 * asset page, a remote URL or a locale-specific error page, and installs CertWebViewClient to
 * handle SSL errors. Dependencies come from the component in onAttach, which has to run before
 * getErrorPageUrl reads prefs.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.binding.WebViewBinding
import component.AppComponent
import com.torbevio.firebasetester.R

class WebViewFragment: ToolbarFragment() {

    var startUrl: String? = null
    var startAssetFileUrl: String? = null
    lateinit var binding: WebViewBinding
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false)
        webView = binding.webView

        startUrl = arguments?.getString("startUrl")
        arguments?.getString("errorUrl")
        startAssetFileUrl = arguments?.getString("startAssetFileUrl")
        arguments?.getString("errorAssetFileUrl")


        binding.webView.settings.also {
            it.builtInZoomControls = true
            it.displayZoomControls = false
            it.setSupportZoom(true)
            it.useWideViewPort = true
            it.loadWithOverviewMode = true
            it.javaScriptEnabled = true
        }

        binding.webView.also {
            // Cache-first mode serves a cached copy whenever one exists, even an expired one, and
            // uses the network only otherwise.
            it.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            it.setInitialScale(1)
        }

        // Precedence is a non-empty startAssetFileUrl first, then a non-empty startUrl, otherwise
        // the error page. For example, startUrl set with startAssetFileUrl empty loads startUrl.
        if (startAssetFileUrl.isNullOrEmpty()) {
            if (startUrl.isNullOrEmpty()) {
                binding.webView.loadUrl(getErrorPageUrl())
            } else {
                binding.webView.loadUrl(startUrl ?: arguments?.getString("startUrl") ?: getErrorPageUrl())
            }
        } else {
            binding.webView.loadUrl(startAssetFileUrl ?: arguments?.getString("startAssetFileUrl") ?: getErrorPageUrl())
        }

        // Passing this fragment lets the client read the bundled certificates from the fragment's
        // resources while it is attached.
        binding.webView.webViewClient = CertWebViewClient(this)
        return binding.root
    }

    fun getErrorPageUrl(): String {
        // The Russian locale gets the Russian asset page, and every other locale gets the English
        // one.
        return if (prefs.device.isRuLocale) {
            "file:///android_asset/error_page_ru.html"
        } else {
            "file:///android_asset/error_page_en.html"
        }
    }

    final override fun onAttach(context: Context) {
        (component as AppComponent).also {
            viewModelFactory = it.viewModelFactoryProvider.get()
            prefs = it.prefsProvider.get()
            shareTools = it.intentHelperProvider.get()
        }
        super.onAttach(context)
    }
}
