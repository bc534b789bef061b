/*
 * Base activity for QR scanning that makes sure the camera permission is granted before
 * onCameraPermissionGranted runs, then turns a scanned code into a token lookup. Each onResume
 * either starts the camera, shows a rationale dialog or requests the permission. An awaiting flag
 * kept in savedState stops a second request while one is open. A scanned code is parsed as JSON,
 * and a valid token is looked up in the saved devices table with the result handed to
 * LambdaConsumer on the main thread.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.delegates.PropertyStore
import component.AppComponent
import app.interactor.DevicesInteractor
import app.lambdas.LambdaConsumer
import app.presentation.AppViewModelFactory
import app.repository.DeviceRepository
import app.support.IntentHelper
import app.support.QrTools
import app.tasks2.ContextUtils
import app.tasks2.MessageFactory
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.viewmodel.MyTokenVM
import com.google.gson.Gson

abstract class QrScanActivity : BaseActivity() {

    lateinit var devicesInteractor: DevicesInteractor

    lateinit var qrTools: QrTools
    /**
     * Built from the savedState instance at construction. The awaiting flag is cached here and
     * also written to savedState so it survives recreation.
     */
    private val permissionStore = PropertyStore(savedState)

    @JvmField protected var awaitingCameraPermission: Boolean = false

    /**
     * Injects the interactor and QR tools before super.onCreate restores savedState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = appComponent as AppComponent
        viewModelFactory =
            component.viewModelFactoryProvider.get() as AppViewModelFactory
        intentHelper = component.intentHelperProvider.get() as IntentHelper
        devicesInteractor = component.devicesInteractorProvider.get() as DevicesInteractor
        qrTools = component.qrToolsProvider.get() as QrTools
        super.onCreate(savedInstanceState)
        window.setFlags(512, 512)
    }

    protected abstract fun onCameraPermissionGranted()

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission granted in settings is picked up when the user
        // returns.
        if (ContextUtils.hasPermission(
                this,
                "android.permission.CAMERA"
            )
        ) {
            onCameraPermissionGranted()
        } else if (!isAwaitingCameraPermission()) {
            var shouldShowRationale = false
            val sdkInt = Build.VERSION.SDK_INT
            // The two permission names differ, so this test always passes and only the SDK checks
            // below decide.
            if (sdkInt >= 33 || !TextUtils.equals(
                    "android.permission.POST_NOTIFICATIONS",
                    "android.permission.CAMERA"
                )
            ) {
                // All three branches make the same call, so on API 23 and up the rationale flag
                // comes from the system, and below 23 it stays false.
                if (sdkInt >= 32) {
                    shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")
                } else if (sdkInt == 31) {
                    shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")
                } else if (sdkInt >= 23) {
                    shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")
                }
            }
            // When the system asks for a rationale the dialog is shown; otherwise the permission
            // is requested directly.
            if (shouldShowRationale) {
                showRequestPermissionDialog()
            } else {
                requestCameraPermission()
            }
        }
    }

    /**
     * The positive button asks for the permission again and the negative one finishes the
     * activity, both through DialogClickListener.
     */
    private fun showRequestPermissionDialog() {
        val dialogBuilder =
            AlertDialog.Builder(this)
        dialogBuilder.setTitle(R.string.request_camera_permission_title)
        dialogBuilder.setMessage(getString(R.string.need_camera_permission))
        val positiveListener = DialogClickListener(this, 0)
        dialogBuilder.setPositiveButton(R.string.open_app_settings, positiveListener)
        val negativeListener = DialogClickListener(this, 1)
        dialogBuilder.setNegativeButton(R.string.cancel, negativeListener)
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Prefers the in-memory cache, then the value in savedState, then the store's default.
     */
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
        // Request code 1 matches requestCameraPermission. The flag is cleared before acting so a
        // later resume can ask again.
        if (requestCode == 1) {
            setAwaitingCameraPermission(false)
            // Granted only when every result equals 0, PackageManager.PERMISSION_GRANTED. An empty
            // array counts as denied and finishes the activity.
            val granted = grantResults.isNotEmpty() && grantResults.all { result -> result == 0 }
            if (granted) {
                onCameraPermissionGranted()
            } else {
                finish()
            }
        }
    }

    fun requestCameraPermission() {
        // Below API 23 nothing is requested and the awaiting flag stays unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.CAMERA"),
                1
            )
            // Set right after asking, so a resume while the request is still open does not ask
            // again.
            setAwaitingCameraPermission(true)
        }
    }

    /**
     * Updates cache and bundle together so both lookups in isAwaitingCameraPermission agree.
     */
    private fun setAwaitingCameraPermission(value: Boolean) {
        permissionStore.cache = value
        savedState.putBoolean("isAwaitingCameraPermission", value)
    }

    /**
     * A code that is not valid JSON for MyTokenVM is logged and leaves tokenVM null, which leads
     * to the unknown-code message showing the raw text.
     */
    protected fun handleScannedCode(barcode: String) {
        var tokenVM: MyTokenVM? = null
        try {
            val gson = Gson()
            tokenVM = gson.fromJson(barcode, MyTokenVM::class.java)
        } catch (e: Exception) {
            Log.w("QrTools", "Error parsing object from QR-code ($barcode): ", e)
        }

        if (tokenVM != null) {
            // Requires the injected interactor to be a DeviceRepository; any other implementation
            // throws ClassCastException here.
            val interactor = devicesInteractor as DeviceRepository
            val token = tokenVM!!.token
            // Results arrive on the main thread for LambdaConsumer, which also gets the raw
            // barcode. Errors go to RxJava's global error handler, and the subscription is
            // disposed with the activity.
            disposables.add(interactor.database.savedDevicesDao()
                .getDevicesByToken(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LambdaConsumer(15, this, barcode),
                    Functions.ON_ERROR_MISSING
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
