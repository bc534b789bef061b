/*
 * Presents the device editor. On attach it subscribes to the saved applications, maps them to view
 * models and hands each list on the main thread to ForwardingHandler kind 11; errors go to
 * CompatWrapper kind 9. The two update methods only keep the editor's latest text in memory.
 * ErrorAction and LambdaConsumer report the deletion outcome through showError and
 * showConfirmation.
 */
package app.push2

import android.content.Context
import app.compat.CompatWrapper
import app.forwarding.ForwardingHandler
import app.interactor.AppsInteractor
import app.interactor.DevicesInteractor
import app.repository.AppRepository
import app.repository.DeviceRepository
import app.tasks2.DisposableUtils
import app.views.DeviceFormHost
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

class DeviceEditPresenter(
    context: Context,
    val appsInteractor: AppsInteractor,
    val devicesInteractor: DevicesInteractor
) : BasePresenter(context) {

    /**
     * Starts as the empty disposable, so it can be disposed before anything real is assigned.
     */
    var disposable: Disposable = EmptyDisposable.INSTANCE

    /** The saved-device lookup of the last save; its consumer ends it after the first answer. */
    var devicesDisposable: Disposable = EmptyDisposable.INSTANCE

    /** The name and token as last typed into the editor. */
    var deviceTitle: String = ""
    var deviceToken: String = ""

    /**
     * Throws ClassCastException unless the DevicesInteractor passed in is a DeviceRepository.
     */
    val repository: DeviceRepository get() = devicesInteractor as DeviceRepository

    override fun attachView(view: DeviceFormHost) {
        // appsInteractor must be an AppRepository. Saved applications are mapped to view models
        // before the handlers receive them.
        val subscription = (appsInteractor as AppRepository)
            .database
            .savedApplicationsDao()
            .loadApplications()
            .map(ListMapper.appsMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ForwardingHandler(this, 11).accept(it) }, { CompatWrapper(this, 9).accept(it) })
        // The subscription is kept in disposables together with the presenter's other
        // subscriptions.
        DisposableUtils.addTo(subscription, disposables)
    }

    fun updateDeviceTitle(title: String) {
        deviceTitle = title
    }

    fun updateDeviceToken(token: String) {
        deviceToken = token
    }

    override fun isReady(): Boolean = TODO()

    override fun isActive(): Boolean = TODO()

    override fun getLayoutResId(): Int = TODO()
}
