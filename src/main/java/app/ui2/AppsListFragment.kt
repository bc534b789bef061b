/*
 * Shows the list of applications and lets the user sort it or start creating a new one.
 * AppsListPresenter is fetched from the component in onAttach, with the sort order kept in the
 * fragment arguments. It then pushes rows through showApplications into the diffing adapter.
 * onCreateView wires the host toolbar's sort submenu to AppsSortMenuClickListener, which calls
 * back into setSortType, and wires the add button to a platform FAB menu whose choice reaches
 * openEditor. The arguments key "sortType" is the shared state: it sets the checked submenu item,
 * the presenter's starting order and whether a sort change triggers a reload.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EmptyListBinding
import app.contract.AppsView
import app.views.DeviceFormHost
import component.AppComponent
import app.pager.ApplicationHandler
import app.pager.DiffBindingAdapter
import app.push2.AppsListPresenter
import app.push2.BasePresenter
import app.tasks2.subscribeClicks
import app.ui.BaseActivity
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.entity.enums.SortTypeAppsEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.fabmenumodel.AppFabMenu
import com.torbevio.firebasetester.view.activities.EditorActivity

class AppsListFragment : BaseFragment<AppsListPresenter, AppsView>(), AppsView,
    ApplicationHandler {
    override val title: String get() {
        return getString(R.string.applications_title)
    }

    override val subTitle: String get() {
        return getString(R.string.applications_sub_title)
    }

    /**
     * The adapter reports row events to this fragment as its ApplicationHandler, which is how
     * onApplicationClick is reached.
     */
    private val adapter = DiffBindingAdapter(R.layout.app_item, 0).apply {
        listener = this@AppsListFragment
    }
    private lateinit var binding: EmptyListBinding
    private lateinit var presenter: AppsListPresenter
    override fun getPresenter(): BasePresenter {
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_empty_list,
            container,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        (requireActivity() as? BaseActivity)?.toolbar?.menu?.findItem(R.id.action_sort)
            ?.apply {
                // The sort action lives in the host activity's toolbar and is made visible when
                // this view is built; if the host is not a BaseActivity or has no such item, the
                // whole block is skipped.
                isVisible = true
                // The int given to the listener selects the order: 1 means by date and 0 means by
                // name, matching AppsSortMenuClickListener.
                subMenu?.findItem(R.id.by_date)?.setOnMenuItemClickListener(
                    AppsSortMenuClickListener(
                        this@AppsListFragment,
                        1
                    )
                )
                subMenu?.findItem(R.id.by_name)?.setOnMenuItemClickListener(
                    AppsSortMenuClickListener(
                        this@AppsListFragment,
                        0
                    )
                )
                // Restores the checkmark from the saved order; any other value leaves both items
                // unchecked.
                when (SortTypeAppsEnum.fromInt(arguments?.getInt("sortType"))) {
                    SortTypeAppsEnum.BY_DATE -> {
                        subMenu?.findItem(R.id.by_date)?.isChecked = true
                    }
                    SortTypeAppsEnum.BY_NAME -> {
                        subMenu?.findItem(R.id.by_name)?.isChecked = true
                    }
                    else -> {}
                }
            }

        binding.recyclerView.setEmptyView(binding.titleText)
        binding.addButton.subscribeClicks(disposables) { addItem(it as View) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.setAdapter(adapter)

        // The list belongs to the fragment, not the view, so this guard stops a recreated view
        // from adding the three platforms again; item ids are PlatformEnum indexes that openEditor
        // turns back into platforms.
        if (fabMenuItems.isEmpty()) {
            fabMenuItems.add(
                AppFabMenu(
                    itemId = PlatformEnum.IOS.index,
                    order = 1,
                    titleRes = R.string.fab_menu_ios
                )
            )
            fabMenuItems.add(
                AppFabMenu(
                    itemId = PlatformEnum.ANDROID.index,
                    order = 2,
                    titleRes = R.string.fab_menu_android
                )
            )
            fabMenuItems.add(
                AppFabMenu(
                    itemId = PlatformEnum.HUAWEI.index,
                    order = 3,
                    titleRes = R.string.fab_menu_huawei
                )
            )
        }
        return binding.root
    }

    private fun addItem(view: View) {
        // With three platforms registered, the popup menu is shown anchored to the tapped button;
        // the other branch opens the editor for a single platform.
        if (fabMenuItems.size > 1) {
            FabMenu(
                context = context,
                menuItems = fabMenuItems,
                anchorView = view,
                menu = getString(R.string.fab_menu_name),
                handler = this
            ).show()
        } else {
            openEditor(fabMenuItems[0].itemId)
        }
    }

    override fun onDestroyView() {
        // Subscriptions held by the presenter are cleared together with the view.
        presenter.disposables.clear()
        super.onDestroyView()
    }
    override val mvpView: DeviceFormHost get() {
        return selfFragment
    }
    /** A tapped row opens the editor on that application. */
    override fun onApplicationClick(application: ApplicationVM) {
        startActivity(EditorActivity.newIntent(requireContext(), application))
    }

    override fun showApplications(list: List<Any>) {
        adapter.submitList(list)
    }

    fun openEditor(id: Int) {
        // An id with no matching platform opens nothing; otherwise the editor receives the
        // platform's toString value under "platformType".
        PlatformEnum.fromIndex(id)?.let {
            val intent = Intent(requireContext(), EditorActivity::class.java)
            intent.putExtra("platformType", it.toString())
            startActivity(intent)
        }
    }
    fun setSortType(sortType: SortTypeAppsEnum) {
        // Only a change of order is acted on: with BY_NAME saved, choosing BY_NAME again neither
        // rewrites the arguments nor reloads.
        if (SortTypeAppsEnum.fromInt(arguments?.getInt("sortType")) != sortType) {
            arguments?.putInt("sortType", sortType.toInt())
            presenter.sortType = sortType
            presenter.loadApps()
        }
    }

    private val selfFragment = this
    private val fabMenuItems = arrayListOf<AppFabMenu>()

    override fun onAttach(context: Context) {
        // Dependencies are assigned before super.onAttach and before onCreateView, so presenter is
        // set by the time the view uses it.
        val component = component as AppComponent
        viewModelFactory = component.viewModelFactoryProvider.get()
        prefs = component.prefsProvider.get()
        shareTools = component.intentHelperProvider.get()
        presenter = component.appsListPresenterProvider.get()
        // The graph keeps one presenter; it sorts by the order this screen was opened with.
        presenter.sortType = SortTypeAppsEnum.fromInt(arguments?.getInt("sortType"))
        super.onAttach(context)
    }
}
