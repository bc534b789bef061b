/*
 * Streams the saved devices from the DAO, maps them to view models and sorts them on the io
 * scheduler, then delivers each list on the main thread; errors go to handleError. A change of
 * sortType shows only once observeDevices runs again.
 */
package app.push2

import android.content.Context
import app.compat.CompatWrapper
import app.interactor.DevicesInteractor
import app.repository.DeviceRepository
import app.tasks2.DisposableUtils
import app.views.DeviceFormHost
import com.torbevio.firebasetester.models.entity.enums.SortTypeDevicesEnum
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

/**
 * The devices tab's presenter: the saved devices as view models, in [sortType] order, handed to
 * the view (CompatWrapper kind 13) on attach and again on every change of the table.
 */
class DevicesPresenter(
    context: Context,
    val devicesInteractor: DevicesInteractor
) : BasePresenter(context) {

    /**
     * Any value other than BY_DATE sorts by title.
     */
    var sortType: SortTypeDevicesEnum = SortTypeDevicesEnum.BY_NAME

    var disposable: Disposable = EmptyDisposable.INSTANCE

    override fun attachView(view: DeviceFormHost) {
        observeDevices()
    }

    /**
     * Replaces the running subscription, so calling it again only re-sorts.
     */
    fun observeDevices() {
        // Disposing first stops the old stream, so lists in the old order stop arriving.
        disposable.dispose()
        // SortComparator kind 2 orders DeviceVMs by title, kind 3 by creation time.
        val comparator = SortComparator(if (sortType == SortTypeDevicesEnum.BY_DATE) 3 else 2)
        // Each emission is the whole table: every row is mapped, then the list is sorted before
        // delivery.
        disposable = (devicesInteractor as DeviceRepository)
            .database
            .savedDevicesDao()
            .loadDevices()
            .map { devices -> devices.map { it.toDeviceVM() }.sortedWith(comparator) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CompatWrapper(this, 13).accept(it) }, { handleError(it) })
        // The subscription is also kept in disposables, alongside the field that the next call
        // disposes.
        DisposableUtils.addTo(disposable, disposables)
    }

    override fun isReady(): Boolean = TODO()

    override fun isActive(): Boolean = TODO()

    override fun getLayoutResId(): Int = TODO()
}
