package app.ui

import G2.e_2
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.delegates.PropertyStore
import app.di.AppComponent2
import app.interactors.DevicesInteractor
import app.lambdas.LambdaConsumer
import app.presentation.AppViewModelFactory
import app.repository.DeviceRepository
import app.support.IntentHelper
import app.support.QrTools
import app.tasks2.ContextUtils
import app.tasks2.MessageFactory
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.viewmodel.MyTokenVM
import com.google.gson.j_2
import app.forwarding.d_2

abstract class QrScanActivity : BaseActivity() {

    lateinit var devicesInteractor: DevicesInteractor

    lateinit var qrTools: QrTools
    private val permissionStore = PropertyStore(savedState)

    protected var awaitingCameraPermission: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = getAppComponent() as AppComponent2
        viewModelFactory =
            component.viewModelFactory.get() as AppViewModelFactory
        intentHelper = component.intentHelper.get() as IntentHelper
        devicesInteractor = component.devicesInteractor.get() as DevicesInteractor
        qrTools = component.qrTools.get() as QrTools
        super.onCreate(savedInstanceState)
        window.setFlags(512, 512)
    }

    protected abstract fun onCameraPermissionGranted()

    override fun onResume() {
        super.onResume()
        if (ContextUtils.isPermissionGranted(
                this,
                "android.permission.CAMERA"
            )
        ) {
            onCameraPermissionGranted()
        } else if (!isAwaitingCameraPermission()) {
            var shouldShowRationale = false
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 33 || !TextUtils.equals(
                    "android.permission.POST_NOTIFICATIONS",
                    "android.permission.CAMERA"
                )
            ) {
                if (sdkInt >= 32) {
                    shouldShowRationale = Z.c.a(this, "android.permission.CAMERA")
                } else if (sdkInt == 31) {
                    shouldShowRationale = Z.b_2.b(this, "android.permission.CAMERA")
                } else if (sdkInt >= 23) {
                    shouldShowRationale = Z.a_2.c(this, "android.permission.CAMERA")
                }
            }
            if (shouldShowRationale) {
                showRequestPermissionDialog()
            } else {
                requestCameraPermission()
            }
        }
    }

    private fun showRequestPermissionDialog() {
        val dialogBuilder =
            e_2(this)
        val params = dialogBuilder.b as d_2
        params.d = params.a.getText(R.string.request_camera_permission_title)
        params.f = getString(R.string.need_camera_permission)
        val positiveListener = DialogClickListener(this, 0)
        params.g = params.a.getText(R.string.open_app_settings)
        params.h = positiveListener
        val negativeListener = DialogClickListener(this, 1)
        params.k = params.a.getText(R.string.cancel)
        params.l = negativeListener
        val dialog = dialogBuilder.a()
        dialog.show()
    }

    private fun isAwaitingCameraPermission(): Boolean {
        if (permissionStore.cache != null) {
            return permissionStore.cache!!
        } else {
            val awaiting = savedState["isAwaitingCameraPermission"] as Boolean?
            return if (awaiting != null) {
                awaiting
            } else {
                permissionStore.defaultValue
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            setAwaitingCameraPermission(false)
            val granted = grantResults.all { result -> result == 0 }
            if (granted) {
                onCameraPermissionGranted()
            } else {
                finish()
            }
        }
    }

    fun requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            Z.f.g(
                this,
                arrayOf("android.permission.CAMERA"),
                1
            )
            setAwaitingCameraPermission(true)
        }
    }

    private fun setAwaitingCameraPermission(value: Boolean) {
        permissionStore.cache = value
        savedState.putBoolean("isAwaitingCameraPermission", value)
    }

    protected fun handleScannedCode(barcode: String) {
        var tokenVM: MyTokenVM? = null
        try {
            val gson = j_2()
            tokenVM = gson.b(MyTokenVM::class.java, barcode) as MyTokenVM
        } catch (e: Exception) {
            Log.w("QrTools", "Error parsing object from QR-code ($barcode): ", e)
        }

        if (tokenVM != null) {
            val interactor = devicesInteractor as DeviceRepository
            val token = tokenVM!!.token
            disposables.a(interactor.database.savedDevicesDao()
                .getDevicesByToken(token)
                .h(P4.d_2.a())
                .d(
                    LambdaConsumer(15, this, barcode),
                    V4.b_2.e
                ))
        } else { // Error
            val text = getString(
                R.string.unknown_qr_code, barcode
            )
            val stDialog = MessageFactory.fromText(text)
            showMessage(stDialog)
        }
    }

    companion object
}
