/*
 * Runs a continuous barcode scan with a torch toggle and a back button, passing each decoded text
 * to handleScannedCode. Injected fields are filled before super.onCreate. The scanner view is
 * resumed only once the camera permission is reported granted, and it is paused in onPause before
 * the superclass call.
 */
package com.torbevio.firebasetester.view.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.QrScanActivity
import com.torbevio.firebasetester.R
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.binding.ScannerBinding as ActivityZxingQrCodeBinding
import app.interactor.DevicesInteractor
import app.support.QrTools
import app.tasks2.subscribeClicks

class ZXingQrCodeActivity : QrScanActivity(), BarcodeCallback {
    lateinit var binding: ActivityZxingQrCodeBinding
    /**
     * Reports the torch state through the button's selected flag, which only the torch listener
     * changes.
     */
    val isFlashOn: Boolean get() = binding.torchButton.isSelected

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = appComponent
        viewModelFactory = component.viewModelFactoryProvider.get()
        intentHelper = component.intentHelperProvider.get()
        // The casts throw ClassCastException if the providers return other types.
        devicesInteractor = component.devicesInteractorProvider.get() as DevicesInteractor
        qrTools = component.qrToolsProvider.get() as QrTools
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
                R.layout.activity_zxing_qr_code
        )

        binding.barcodeScanner.apply {
            // Continuous decoding calls barcodeResult for each decode, so the same code can arrive
            // more than once.
            decodeContinuous(this@ZXingQrCodeActivity)
            setStatusText("")
            // The torch button's selected state mirrors whether the torch is on
            setTorchListener(object : DecoratedBarcodeView.TorchListener {
                override fun onTorchOn() {
                    binding.torchButton.isSelected = true
                }

                override fun onTorchOff() {
                    binding.torchButton.isSelected = false
                }
            })
        }

        binding.backButton.subscribeClicks(disposables) { finish() }
        binding.torchButton.subscribeClicks(disposables) {
            // Chooses on or off from the selected flag; the flag itself changes only when the
            // scanner reports the torch change.
            if (binding.torchButton.isSelected) binding.barcodeScanner.setTorchOff()
            else binding.barcodeScanner.setTorchOn()
        }
    }

    override fun onCameraPermissionGranted() {
        binding.barcodeScanner.resume()
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

    }

    override fun onPause() {
        binding.barcodeScanner.pause()
        super.onPause()
    }

    override fun barcodeResult(result: BarcodeResult) {
        // Results without text are dropped.
        result.text?.let { handleScannedCode(it) }
    }
}
