/*
 * Robolectric tests that inflate real layouts through DataBindingUtil in a Material Components
 * light theme. They check what each binding exposes: its concrete type, its included sub-bindings
 * and the view each field points at. The last test drives the push-history row through setVariable
 * and executePendingBindings.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.torbevio.firebasetester.BR
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.PushHistoryTypeEnum
import com.torbevio.firebasetester.models.viewmodel.PushHistoryVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
    )

    /**
     * No parent and no attaching, so each layout's own top view becomes the binding's root.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate(inflater, layout, null, false)

    @Test
    fun settingsScreenBindsItsIncludedTitlesAndActions() {
        val binding = inflate<ExtraActionsBinding>(R.layout.fragment_settings)

        // fragment_settings inflates to the ExtraActionsBinding type, and this check pins the
        // concrete class to ExtraActionsBindingImpl.
        assertTrue(binding is ExtraActionsBindingImpl)
        // getBinding on the root returns the very same object, which shows the binding is
        // registered on its root view.
        assertSame(binding, DataBindingUtil.getBinding<ExtraActionsBinding>(binding.root))
        assertEquals(R.id.tv_status, binding.statusText.id)
        assertEquals(R.id.container, binding.container.id)
        assertTrue(binding.firstTitle is InfoBinding && binding.fifthTitle is InfoBinding)
        assertEquals(R.id.text_line, binding.fifthTitle.label.id)
        assertTrue(binding.firstAction is ImageCardBinding && binding.eleventhAction is ImageCardBinding)
        assertEquals(R.id.image_line, binding.eleventhAction.image.id)
        // the last action row sits in the last group, the first in the first
        assertSame(binding.fifthGroup, binding.eleventhAction.root.parent)
        assertSame(binding.firstGroup, binding.firstAction.root.parent)
    }

    @Test
    fun tokensScreenBindsTwoTokenRows() {
        // fragment_tokens includes the same ProgressButtonBinding row twice; each include gets its
        // own sub-binding with its own root.
        val binding = inflate<ExchangeTokensBinding>(R.layout.fragment_tokens)

        assertTrue(binding.firstTokenItem is ProgressButtonBinding)
        assertNotSame(binding.firstTokenItem.root, binding.secondTokenItem.root)
        assertEquals(R.id.anginButton, binding.secondTokenItem.actionView.id)
        assertEquals(R.id.button_title, binding.firstTokenItem.titleText.id)
    }

    @Test
    fun listScreensFindTheirViewsUnderTheNumericIds() {
        // These checks compare against fixed numeric ids, so they break if the resource ids are
        // numbered differently.
        val toolbar = inflate<ToolbarLayoutBinding>(R.layout.toolbar_layout)
        assertEquals(2131231440, toolbar.toolbar.id)

        val apps = inflate<EmptyListBinding>(R.layout.fragment_empty_list)
        assertSame(apps.root, apps.container)
        assertEquals(2131230839, apps.titleText.id)
        assertEquals(2131230840, apps.recyclerView.id)
        assertEquals(2131231164, apps.addButton.id)

        val scanner = inflate<ScannerBinding>(R.layout.activity_zxing_qr_code)
        assertEquals(2131231444, scanner.flashButton.id)
        assertEquals(2131230850, scanner.closeButton.id)
        assertEquals(2131230852, scanner.scannerView.id)
    }

    @Test
    fun pushHistoryRowShowsItsViewModel() {
        val binding = inflate<PushHistoryBinding>(R.layout.item_push_history)
        val sent = PushHistoryVM(1, title = "Title", text = "Body", clickAction = "", data = "", timestamp = 0, type = PushHistoryTypeEnum.SENT)

        // setVariable returns true only for a variable this layout declares, so true shows that
        // viewModel is accepted.
        assertTrue(binding.setVariable(BR.viewModel, sent))
        // Bindings are deferred until executePendingBindings, so the views are read only after it.
        binding.executePendingBindings()
        assertEquals("Title", binding.title.text.toString())
        assertEquals("Body", binding.subtitle.text.toString())
        // The expected date comes from the view model's own stringDate, so no date format is fixed
        // here.
        assertEquals(sent.stringDate, binding.date.text.toString())
        assertEquals(0f, binding.icon.rotation)

        binding.setVariable(BR.viewModel, PushHistoryVM(2, title = "In", text = "", clickAction = "", data = "", timestamp = 0, type = PushHistoryTypeEnum.RECEIVED))
        binding.executePendingBindings()
        assertEquals("In", binding.title.text.toString())
        // SENT leaves the icon at 0 degrees, while RECEIVED turns it 180 degrees, flipping its
        // direction.
        assertEquals(180f, binding.icon.rotation)
    }
}
