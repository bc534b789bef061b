/*
 * The devices come in from outside. onDeviceLoaded first hands the list to the view. Then, on an
 * IO thread, it turns each device into a token model and pairs it with a QR_SIZE square bitmap of
 * its QR string. The pairs are delivered through the presenter, and failures go to handleError.
 */
package app.push2

import android.content.Context
import android.graphics.Bitmap
import app.compat.CompatWrapper
import app.interactor.DevicesInteractor
import app.support.QrTools
import app.tasks2.DisposableUtils
import app.views.DeviceFormHost
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.models.viewmodel.MyTokenVM
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The tokens page's presenter: this device's saved token rows (repository) reveal the page's rows
 * (CompatWrapper kind 15), and each row's QR code is drawn off the main thread (kind 14).
 */
class TokensPresenter(
    context: Context,
    val qrTools: QrTools,
    val repository: DevicesInteractor
) : BasePresenter(context) {

    override fun attachView(view: DeviceFormHost) {
    }

    fun onLoadingStarted() {
        lastMessage = ""
    }

    fun onDeviceLoaded(devices: List<SavedDevice>) {
        CompatWrapper(view, 15).accept(devices)
        // There is no observeOn, so the pairs are delivered on the IO thread, one per device in
        // the same order.
        DisposableUtils.addTo(Single.fromCallable {
            devices.map { it.toDeviceVM().toTokenVM() }
                .map { Pair<MyTokenVM, Bitmap>(it, qrTools.encodeAsBitmap(it.getStringForQr(), QR_SIZE)) }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ CompatWrapper(this, 14).accept(it) }, { onLoadingFailed(it) }), disposables)
    }

    fun onLoadingFailed(error: Throwable) {
        handleError(error)
    }

    override fun isReady(): Boolean = view != null

    override fun isActive(): Boolean = view != null

    override fun getLayoutResId(): Int = 0

    companion object {
        /**
         * Width and height in pixels of each QR bitmap.
         */
        const val QR_SIZE = 512
    }
}
