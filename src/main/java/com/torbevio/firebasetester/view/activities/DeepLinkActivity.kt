/*
 * Shows the URI of the intent that opened this activity, plus its query parameters, in two
 * read-only fields, and enables each field's button only while that field has text. onCreate binds
 * the layout and toolbar, then fills the fields from the launching intent. onNewIntent refills
 * them when another link reaches the running instance, and onResume resets the toolbar text and
 * the button states. binding must be assigned before updateDeepLinkData or updateButtons runs.
 */
package com.torbevio.firebasetester.view.activities

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.torbevio.firebasetester.R
import app.binding.DeepLinkBinding
import app.tasks2.subscribeClicks
import app.ui.DeepLinkCopyClick
import app.ui.BaseActivity

class DeepLinkActivity : BaseActivity() {
    lateinit var binding: DeepLinkBinding

    override lateinit var toolbar: Toolbar

    companion object { const val INITIAL_STATE = 0 }

    fun updateDeepLinkData(intent: Intent?) {
        if (intent == null) return
        binding.nameInput.text = intent.data?.toString().orEmpty()
        // Each parameter becomes a "\n<name> -> <value>" line and trim drops the leading break, so
        // ?a=1&b=2 shows the two lines a -> 1 and b -> 2; no data or no parameters falls back to
        // error_text.
        binding.emailInput.text = (intent.data?.queryParameterNames?.joinToString("") {
            query -> "\n${query} -> ${intent.data?.getQueryParameter(query)}" } ?: "").ifEmpty { getString(R.string.error_text) }.trim()
        updateButtons()
    }

    fun updateButtons() {
        // Icon and enabled flag change together, so a button looks active only when it can be
        // pressed.
        val linkEmpty = binding.nameInput.text.isNullOrEmpty()
        binding.deepLinkFullCopyButton.setImageResource(if (linkEmpty) R.drawable.ic_copy_inactive else R.drawable.ic_copy)
        binding.deepLinkFullCopyButton.isEnabled = !linkEmpty

        val queriesEmpty = binding.emailInput.text.isNullOrEmpty()
        binding.deepLinkQueriesCopyButton.setImageResource(if (queriesEmpty) R.drawable.ic_copy_inactive else R.drawable.ic_copy)
        binding.deepLinkQueriesCopyButton.isEnabled = !queriesEmpty
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both are assigned before super.onCreate, so they are already set while the base class
        // creates.
        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        intentHelper = appComponent.intentHelperProvider.get()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deep_link)
        toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        val typedValue = TypedValue()
        val theme = theme
        // The custom navigation icon, title and subtitle are set only when the theme defines
        // homeAsUpIndicator; onResume sets the title and subtitle again regardless.
        if (theme.resolveAttribute(android.R.attr.homeAsUpIndicator, typedValue, true)) {
            binding.toolbar.setNavigationIcon(R.drawable.common_button)
            binding.toolbar.title = getString(R.string.deeplinks)
            binding.toolbar.subtitle = getString(R.string.deeplinks_warn)
        }
        toolbar.setNavigationOnClickListener { finish() }
        binding.nameInput.isEnabled = false
        binding.emailInput.isEnabled = false
        updateDeepLinkData(intent)

        binding.deepLinkFullCopyButton.subscribeClicks { DeepLinkCopyClick(this, 0)(binding.nameInput) }
        binding.deepLinkQueriesCopyButton.subscribeClicks { DeepLinkCopyClick(this, 1)(binding.emailInput) }
        // This runs even if updateDeepLinkData returned early on a null intent.
        updateButtons()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updateDeepLinkData(intent)
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.title = getString(R.string.deeplinks)
        binding.toolbar.subtitle = getString(R.string.deeplinks_warn)
        updateButtons()
    }
}
