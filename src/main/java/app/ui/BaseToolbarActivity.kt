/*
 * Base screen with a toolbar layout. onCreate takes its dependencies from the app component,
 * inflates the layout through data binding and installs the toolbar as the action bar. It then
 * hands off to initContent. Subclasses fill in their content there and can swap fragments into the
 * content container with replaceFragment.
 */
package app.ui

import android.os.Bundle
import android.util.TypedValue

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.torbevio.firebasetester.R

import app.binding.ToolbarLayoutBinding
import component.AppComponent
import app.ui2.ToolbarFragment

abstract class BaseToolbarActivity : BaseActivity()
{
    override lateinit var toolbar: Toolbar

    lateinit var binding: ToolbarLayoutBinding

    fun obtainToolbar(): Toolbar = toolbar

    fun replaceFragment(fragment: ToolbarFragment)
    {
        supportFragmentManager.beginTransaction().apply {
            // Replaces the content container with the fragment
            replace(
                R.id.llContent, fragment, null
            )
            // Committing with state loss allowed means the change is accepted even after state is
            // saved, but it may not survive a restore.
            commitAllowingStateLoss()
        }
    }

    /**
     * onCreate is final, so subclasses can only hook in through initContent.
     */
    final override fun onCreate(savedInstanceState: Bundle?)
    {
        // Throws if the app component is not an AppComponent.
        val component = appComponent as AppComponent
        // The dependencies are assigned before super.onCreate runs, so they are already set while
        // it executes.
        viewModelFactory = component.viewModelFactoryProvider.get()
        intentHelper = component.intentHelperProvider.get()

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ToolbarLayoutBinding>(this, R.layout.toolbar_layout)

        toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        val tv = TypedValue()
        // The back arrow is set only when the theme resolves homeAsUpIndicator.
        if (theme.resolveAttribute(android.R.attr.homeAsUpIndicator, tv, true))
        {
            binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_ios_24)
        }

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // initContent runs last, after the binding and the toolbar are both ready.
        initContent(savedInstanceState)
    }

    abstract fun initContent(bundle: Bundle?)
}
