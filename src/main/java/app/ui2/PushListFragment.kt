/*
 * Lists saved push templates and opens the editor on a tapped one, or on a new one for the system
 * picked from the floating button's menu. onAttach pulls the presenter and other dependencies from
 * the component first; onCreateView then builds the view, wires the toolbar's sort submenu and
 * fills that menu. A sort choice is kept under "sortType" in the arguments and handed to the
 * presenter, which then observes the pushes again.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EmptyListFabBinding
import component.AppComponent
import app.pager.DiffBindingAdapter
import app.pager.PushHandler
import app.push2.BasePresenter
import app.push2.PushListPresenter
import app.support.IntentHelper
import app.tasks2.subscribeClicks
import app.ui.BaseActivity
import app.presentation.AppViewModelFactory
import app.views.DeviceFormHost
import app.views.PushListView
import com.torbevio.firebasetester.BR
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.SortTypePushesEnum
import com.torbevio.firebasetester.models.viewmodel.PushVM
import com.torbevio.firebasetester.models.viewmodel.fabmenumodel.PushFabMenu
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import com.torbevio.firebasetester.view.activities.EditorActivity

class PushListFragment : BaseFragment<PushListPresenter, PushListView>(), PushListView, PushHandler {

    lateinit var presenter: PushListPresenter

    /**
     * Entries of the floating button's menu; they live with the fragment instance, not the view,
     * so onCreateView adds them only while the list is still empty.
     */
    val menuItems: MutableList<PushFabMenu> = mutableListOf()

    override val title: String get() = getString(R.string.push_editor_pushes)
    override val subTitle: String get() = getString(R.string.pushes_list_sub_title)
    override val mvpView: DeviceFormHost get() = host
    override fun getPresenter(): BasePresenter = presenter

    val host = this
    lateinit var binding: EmptyListFabBinding
    /**
     * Row adapter built from the push card layout; it is declared above the init block, so it
     * already exists when that block sets its listener to this fragment.
     */
    val adapter = DiffBindingAdapter(
        R.layout.item_push_form_card_view, 2
    )

    /**
     * Maps a menu item id back to a notification system, and ids with no match are ignored. For
     * example, the Firebase entry carries FIREBASE.index, so the editor starts with the extra
     * "notificationSystemType" set to FIREBASE's string form.
     */
    fun openEditorForSystem(system: Int) {
        NotificationSystemEnum.fromIndex(system)?.let {
            val intent = Intent(requireContext(), EditorActivity::class.java)
            intent.putExtra("notificationSystemType", it.toString())
            startActivity(intent)
        }
    }

    init {
        adapter.listener = this
    }

    // region ИНИЦИАЛИЗАЦИЯ ЗАВИСИМОСТИ

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_push_list, container, false)
        val activity = requireActivity()
        if (activity is BaseActivity) {
            // Each sort entry gets a listener holding this fragment and its own index, 0, 1 or 2;
            // a missing toolbar, item or submenu just skips that step.
            activity.toolbar?.menu?.findItem(R.id.ic_sorting)?.subMenu?.findItem(R.id.action_sort_by_name)?.apply {
                setOnMenuItemClickListener(SortMenuItemListener(this@PushListFragment, 0))
            }
            activity.toolbar?.menu?.findItem(R.id.ic_sorting)?.subMenu?.findItem(R.id.action_sort_by_date_asc)?.apply {
                setOnMenuItemClickListener(SortMenuItemListener(this@PushListFragment, 1))
            }
            activity.toolbar?.menu?.findItem(R.id.ic_sorting)?.subMenu?.findItem(R.id.action_sort_by_date_desc)?.apply {
                setOnMenuItemClickListener(SortMenuItemListener(this@PushListFragment, 2))
            }
            activity.toolbar?.menu?.findItem(R.id.ic_sorting)?.apply {
                isVisible = true
                // Bundle.getInt gives 0 for an absent key and a null bundle passes null, so
                // fromInt's result for these decides which entry is ticked; an unmatched result
                // ticks none.
                when (SortTypePushesEnum.fromInt(arguments?.getInt("sortType"))) {
                    SortTypePushesEnum.BY_NAME -> {
                        subMenu?.findItem(R.id.action_sort_by_name)?.isChecked = true
                    }
                    SortTypePushesEnum.BY_DATE_ASC -> {
                        subMenu?.findItem(R.id.action_sort_by_date_asc)?.isChecked = true
                    }
                    SortTypePushesEnum.BY_DATE_DESC -> {
                        subMenu?.findItem(R.id.action_sort_by_date_desc)?.isChecked = true
                    }
                    else -> {}
                }
            }
        }
        binding.recyclerView.setEmptyView(binding.emptyText)

        // Clicks are tied to the fragment's disposables; the menu is read from menuItems at click
        // time, and a failure to build it is only printed.
        binding.floatingButton.subscribeClicks(
            disposables, callback = { button ->
                try {
                    showList(menuItems) { selectedId ->
                        openEditorForSystem(selectedId.itemId)
                    }
                } catch (e: Exception) {
                    println("MainActivity  ошибка при создании меню: ${e.message}")
                }
            }
        )

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())//vertical list
            recyclerView.adapter = adapter
        }

        // Each entry carries its system's index as item id, which openEditorForSystem turns back
        // into the system, with orders 1 to 3.
        if (menuItems.isEmpty()) {
            menuItems += PushFabMenu(itemId = NotificationSystemEnum.FIREBASE.index, titleRes = R.string.push_editor_adding_push_firebase, order = 1)
            menuItems += PushFabMenu(itemId = NotificationSystemEnum.HUAWEI_PUSH.index, titleRes = R.string.push_editor_adding_push_huawei, order = 2)
            menuItems += PushFabMenu(itemId = NotificationSystemEnum.APNS.index, titleRes = R.string.push_editor_adding_push_apns, order = 3)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // The list stops with the view (onStart's attachView starts it again), unless a fragment
        // of the same screen has since taken the presenter over.
        if (presenter.view == null) presenter.disposable.dispose()
        super.onDestroyView()
    }

    /**
     * Dependencies are taken from the component before super.onAttach. getComponent() must return
     * AppComponent and each provider the cast type, or a ClassCastException is thrown.
     */
    override fun onAttach(context: Context) {
        val component = this.component as AppComponent

        viewModelFactory = component.viewModelFactoryProvider.get() as AppViewModelFactory
        prefs = component.prefsProvider.get() as PrefsContract
        shareTools = component.intentHelperProvider.get() as IntentHelper
        // presenter is lateinit, so it must be set here, before onCreateView and onDestroyView
        // read it.
        presenter = component.presenterProvider.get() as PushListPresenter

        super.onAttach(context)
    }

    // endregion

    // region UI

    /** A tapped row opens the editor on that template. */
    override fun onPushClick(push: PushVM) {
        startActivity(EditorActivity.newIntent(requireContext(), push))
    }

    fun setSortType(sortType: SortTypePushesEnum) {
        // Only a change of sort does anything: the value is stored in the arguments, where
        // onCreateView reads it to tick the menu, then the presenter observes again. Without an
        // arguments bundle nothing is stored.
        if (SortTypePushesEnum.fromInt(arguments?.getInt("sortType")) != sortType) {
            arguments?.putInt("sortType", sortType.toInt())
            presenter.sortType = sortType
            presenter.observePushes()
        }
    }

    // endregion
}
