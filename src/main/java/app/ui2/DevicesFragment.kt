/*
 * Shows the device list in a recycler view fed by a DiffBindingAdapter, with a sort submenu in the
 * host's toolbar and a + button for adding devices. The chosen sort order is kept in the
 * fragment's arguments under "sortType". setSortType stores it there, passes it to the presenter
 * and asks the presenter to observe the devices again. Adding either opens EditorActivity directly
 * or first runs a QR scan, whose JSON result is parsed in onActivityResult and opened in the
 * editor. onAttach takes the presenter and the other dependencies from the app component before
 * super.onAttach runs.
 */
package app.ui2

import app.ui.BaseActivity
import app.pager.DeviceAdapterListener
import app.pager.DiffBindingAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.AddingDeviceTypeEnum
import com.torbevio.firebasetester.models.entity.enums.SortTypeDevicesEnum
import com.torbevio.firebasetester.models.viewmodel.MyTokenVM
import com.torbevio.firebasetester.models.viewmodel.fabmenumodel.DeviceFabMenu
import com.torbevio.firebasetester.view.activities.EditorActivity
import com.torbevio.firebasetester.view.activities.MLKitQrCodeActivity
import com.google.gson.Gson
import app.views.DeviceFormHost
import contracts.DevicesView
import app.binding.EmptyStateBinding
import component.AppComponentImpl
import app.tasks2.subscribeClicks
import app.push2.BasePresenter
import app.push2.DevicesPresenter

class DevicesFragment : BaseFragment<DevicesPresenter, DevicesView>(), DevicesView, DeviceAdapterListener {

    /**
     * Set in onAttach, so as a lateinit it throws if read before the fragment is attached.
     */
    lateinit var presenter: DevicesPresenter

    lateinit var binding: EmptyStateBinding
    val self = this

    /**
     * The fragment registers itself as the adapter's listener, so item events come back through
     * its DeviceAdapterListener methods.
     */
    val adapter = DiffBindingAdapter(R.layout.item_devices, 1).apply {
        listener = this@DevicesFragment
    }

    val menuItems = ArrayList<DeviceFabMenu>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_devices, container, false)

        (requireActivity() as? BaseActivity)?.let {
            // Each step is null-checked, so a host that isn't a BaseActivity, or that lacks the
            // toolbar, menu or sort item, leaves the sort menu alone.
            it.toolbar?.let {
                it.menu?.let {
                    it.findItem(R.id.menuItemSort)?.let {
                        it.isVisible = true
                        it.subMenu?.let {
                            // The listener checks the picked item, so the mark follows the sort.
                            it.findItem(R.id.menuItemSortByName)?.setOnMenuItemClickListener(DevicesSortMenuClickListener(this, 0))
                        }
                        it.subMenu?.let {
                            it.findItem(R.id.menuItemSortByDate)?.setOnMenuItemClickListener(DevicesSortMenuClickListener(this, 1))
                        }

                        // Mark the sort order kept in the arguments as checked
                        when (SortTypeDevicesEnum.fromInt(arguments?.getInt("sortType"))) {
                            // With no stored value Bundle.getInt gives 0, and with no arguments
                            // fromInt gets null; outside these two cases neither item is checked.
                            SortTypeDevicesEnum.BY_NAME -> it.subMenu?.findItem(R.id.menuItemSortByName)?.isChecked = true
                            SortTypeDevicesEnum.BY_DATE -> it.subMenu?.findItem(R.id.menuItemSortByDate)?.isChecked = true
                            else -> {}
                        }
                    }
                }
            }
        }

        binding.recyclerView.setEmptyView(binding.titleText)

        // The + button offers the adding types of menuItems: by hand or by QR code.
        binding.addButton.subscribeClicks(disposables) {
            showList(menuItems) { onAddingTypeSelected(it.itemId) }
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@DevicesFragment.adapter
        }

        // menuItems lives as long as the fragment, while onCreateView runs for each new view, so
        // without this check every recreation would add both entries again.
        if (menuItems.isEmpty()) {
            menuItems.add(DeviceFabMenu(0, AddingDeviceTypeEnum.MANUALLY.toInt(), 1, R.string.adding_type_manual))
            menuItems.add(DeviceFabMenu(0, AddingDeviceTypeEnum.QR_CODE.toInt(), 2, R.string.adding_type_qr))
        }

        return binding.root
    }

    override fun onDestroyView() {
        // The list stops with the view (onStart's attachView starts it again), unless a fragment
        // of the same screen has since taken the presenter over.
        if (presenter.view == null) presenter.disposable.dispose()
        super.onDestroyView()
    }

    override val subTitle: String get() = getString(R.string.devices)
    override val title: String get() = getString(R.string.my_tokens)
    override val mvpView: DeviceFormHost get() = self
    override fun getPresenter(): BasePresenter = presenter

    fun onAddingTypeSelected(type: Int) {
        when (AddingDeviceTypeEnum.fromInt(type)) {
            AddingDeviceTypeEnum.MANUALLY -> startActivity(Intent(requireContext(), EditorActivity::class.java))
            // The scanned code comes back in onActivityResult with request code 2
            AddingDeviceTypeEnum.QR_CODE  -> startActivityForResult(
                Intent(requireContext(), MLKitQrCodeActivity::class.java),
                2)
            AddingDeviceTypeEnum.NFC      -> TODO()
            else -> {}
        }
    }

    fun setSortType(sortType: SortTypeDevicesEnum) {
        // Picking the order already stored does nothing, so the presenter isn't made to observe
        // again for the same order.
        if (SortTypeDevicesEnum.fromInt(arguments?.getInt("sortType")) == sortType) {
            return
        }

        // Without arguments the order isn't stored, but the presenter still switches to it.
        arguments?.putInt("sortType", sortType.toInt())
        presenter.sortType = sortType
        presenter.observeDevices()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the QR scan started in onAddingTypeSelected uses code 2; every other result is
        // ignored here.
        if (requestCode != 2) {
            return
        }

        // A missing extra counts as empty, so it is dropped along with cancelled results.
        val result = data?.getStringExtra("result") ?: ""
        if (resultCode == Activity.RESULT_OK && result.isNotEmpty()) {
            try {
                // Malformed JSON throws and ends up in the log below, and a parsed token with an
                // empty token string opens nothing.
                val scannedToken: MyTokenVM = Gson().fromJson<MyTokenVM>(result, MyTokenVM::class.java)
                if (scannedToken.token.isNotEmpty()) {
                    startActivity(EditorActivity.newIntent(requireContext(), scannedToken))
                }
            } catch (e: Exception) {
                Log.w("DevicesFragment", "Error parsing object from QR-code in fragment: $result", e)
            }
        }
    }

    override fun onAttach(context: Context) {
        // The cast throws if the component isn't an AppComponentImpl, and each attach fetches
        // fresh instances from the providers.
        val component = this.component as AppComponentImpl
        viewModelFactory = component.viewModelFactoryProvider.get()
        prefs = component.prefsProvider.get()
        shareTools = component.intentHelperProvider.get()
        presenter = component.devicesPresenterProvider.get()
        super.onAttach(context)
    }

}
