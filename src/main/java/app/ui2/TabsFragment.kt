/*
 * Builds a two-page tabbed screen on a `ViewPager` whose pages come from `TabFactory` through
 * `PagePagerAdapter`. `onCreateView` titles the pages, binds the pager to the tab layout and then
 * replaces each tab's view with a custom icon-and-text layout. A page listener is registered and
 * called once by hand for the page already showing. Dependencies are injected in `onAttach` before
 * the view is built.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.ViewPagerTabsBinding
import app.error.TabType
import app.pager.Page
import app.pager.PagePagerAdapter
import app.ui.BaseActivity
import com.torbevio.firebasetester.R

class TabsFragment : ToolbarFragment() {

    override val title: String
        get() = getString(R.string.tab_history)

    override val subTitle: String
        get() = getString(R.string.tabs_subtitle)

    private lateinit var binding: ViewPagerTabsBinding

    /**
     * Indexed by tab position, in step with `titleResIds`. A tab count above two would overrun
     * both arrays in `onCreateView`.
     */
    private val iconResIds = arrayOf(
            R.drawable.card_outline,
            R.drawable.backup_restore
    )

    private val titleResIds = arrayOf(
            R.string.покупки,
            R.string.история_добавления
    )

    @JvmField
    val tabs = mutableListOf(
            Page(TabType.TOKENS.position),
            Page(TabType.SENDING_HISTORY.position)
    )

    private val tabFactory = TabFactory<Any>()

    private lateinit var pagerAdapter: PagePagerAdapter

    private val pageListener = TokenTabListener(this)

    /**
     * The size is read from `tabs` when the field is created, which works only because `tabs` is
     * declared and initialized above it, giving a size of 2.
     */
    private val tabViews = arrayOfNulls<View>(tabs.size)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The tab index corresponds to the TabType position
        tabs.forEachIndexed { index, page ->
            when (index) {
                TabType.TOKENS.position -> {
                    page.title = getString(R.string.покупки)
                }
                TabType.SENDING_HISTORY.position -> {
                    page.title = getString(R.string.история_добавления)
                }
            }
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tabs, container, false)
        with(binding) {

            // Hide the settings action while this screen is shown
            (requireActivity() as? BaseActivity)?.toolbar?.menu?.findItem(R.id.toolbar_settings)?.isVisible = false

            // Linking before the adapter is set is fine because the tabs are read back only after
            // `viewPager.adapter` is assigned, so the loop below sees one tab per page.
            tabLayout.setupWithViewPager(viewPager)

            pagerAdapter = PagePagerAdapter(
                    factory = tabFactory,
                    pages = tabs,
                    fragmentManager = childFragmentManager
            )

            viewPager.adapter = pagerAdapter
            viewPager.pageMargin = resources.getDimensionPixelSize(R.dimen.page_margin_width)

            viewPager.addOnPageChangeListener(pageListener)

            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.let { tab ->
                    val tabView = layoutInflater.inflate(R.layout.tab_item, null)
                    tabView.findViewById<TextView?>(R.id.item_tab_text)?.let { textView ->
                        val icon = ContextCompat.getDrawable(requireContext(), iconResIds[i])?.apply {
                            // `setCompoundDrawables` draws only with explicit bounds. Both sides
                            // use the intrinsic width, so the icon is drawn square.
                            setBounds(0, 0, intrinsicWidth, intrinsicWidth)
                        }
                        textView.setCompoundDrawables(icon, null, null, null)
                        textView.text = getString(titleResIds[i])
                    }
                    // Each tab's indicator view is stored by the same index as its page.
                    tabViews[i] = tabView.findViewById<View>(R.id.item_tab_indicator)
                    tab.customView = tabView
                }
            }

            // The listener was added after the adapter set the first page, so this call applies
            // its selection handling to the current item, which no change event would report.
            pageListener.onPageSelected(viewPager.currentItem)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter at view teardown stops the pager from keeping the adapter and its
        // child fragment manager.
        binding.viewPager.adapter = null
    }

    override fun onAttach(context: Context) {
        // The injected fields are filled before `super.onAttach` runs, so they are already set
        // during the base class's attach handling. Each provider is asked for a new value on every
        // attach.
        val appComponent2 = component
        viewModelFactory = appComponent2.viewModelFactoryProvider.get()
        prefs = appComponent2.prefsProvider.get()
        shareTools = appComponent2.intentHelperProvider.get()
        super.onAttach(context)
    }
}
