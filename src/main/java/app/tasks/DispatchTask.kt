/*
 * Performs one of eleven deferred jobs when run. The opcode picks the job, owner is the object
 * acted on, and value and extra are its two arguments. Opcodes 0 to 10 cast these fields to the
 * types each job needs, and any other opcode forwards a surface-prepared event; a field that does
 * not fit its opcode fails with a cast exception at run time. The jobs include LiveData observer
 * swaps, gated runnables, camera surface requests, emoji font loading, Retrofit callback delivery,
 * capture-callback registration and zoom updates. Opcode 8 builds and binds the QR scanner's
 * camera use cases through startCamera.
 */
package app.tasks

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.util.ArrayMap
import android.util.Log
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraControl.OperationCanceledException
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.tasks2.BarcodeClients
import app.tasks2.EmojiConfigFactory
import app.tasks2.LoadCallback
import camerax.Logger
import com.torbevio.firebasetester.view.activities.MLKitQrCodeActivity
import com.google.android.gms.internal.measurement.c2_2
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.google.mlkit.vision.barcode.internal.zzh
import java.io.IOException
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor

/** Runs one of several deferred actions; [opcode] selects which one. */
class DispatchTask(
    val owner: Any?, // The object the selected action works on
    val value: Any?, // First argument of the action
    val opcode: Int, // Selects the action
    val extra: Any? // Second argument of the action
) : Runnable {

    /** Binds the preview and the barcode analysis use cases to the back camera. */
    private fun startCamera() {
        val activity = owner as MLKitQrCodeActivity
        // get() blocks until the provider future completes, and its result replaces
        // activity.cameraProvider before anything is built or bound.
        val cameraProviderFuture: Future<*> = value as com.google.common.util.concurrent.ListenableFuture<*>
        val context = extra as Context?
        activity.cameraProvider = cameraProviderFuture.get() as androidx.camera.lifecycle.ProcessCameraProvider?

        val previewBuilder = configbuilders.OptionsBuilder(2)
        val previewConfig = PreviewSettings(OptionBundle.from(previewBuilder.options))
        OutputConfigs.validate(previewConfig)
        val preview = usecases.PreviewUseCase(previewConfig)
        // The provider executor is set before setSurfaceProvider. The surface provider comes from
        // the activity's PreviewView, so the preview draws into that view.
        preview.surfaceProviderExecutor = usecases.PreviewUseCase.DEFAULT_PROVIDER_EXECUTOR
        val view: PreviewView = activity.barcodePreviewView
        preview.setSurfaceProvider(view.surfaceProvider)

        val analysisBuilder = configbuilders.OptionsBuilder(1)
        val modeOption: OptionKey = AnalysisSettings.MODE_OPTION
        // MODE_OPTION is set to 1 on the analysis builder before its options are copied into
        // AnalysisSettings and validated.
        analysisBuilder.options.insert(modeOption, 1)
        val analysisConfig = AnalysisSettings(OptionBundle.from(analysisBuilder.options))
        OutputConfigs.validate(analysisConfig)
        val imageAnalysis = usecases.AnalysisUseCase(analysisConfig)
        val cameraExecutor: ExecutorService = activity.cameraExecutor
        // Under the analyzer lock, three steps run in order. The analyzer is installed on the
        // activity's camera executor, notifyActive is called only if no analyzer was subscribed
        // yet, and then the activity becomes the subscribed analyzer.
        synchronized(imageAnalysis.analyzerLock) {
            imageAnalysis.analyzerHolder.setAnalyzer(cameraExecutor, analyzers.ActivityAnalyzer(activity, 3))
            if (imageAnalysis.subscribedAnalyzer == null) {
                imageAnalysis.notifyActive()
            }
            imageAnalysis.subscribedAnalyzer = activity
        }

        val cameraSelector = usecases.CameraChoice.DEFAULT_BACK_CAMERA
        val cameraProvider = activity.cameraProvider
        // Binding is skipped when no provider was obtained. unbindAll runs first, so use cases
        // from an earlier bind are released. A failure in the cast, the bind or the scanner
        // creation is only logged, and whichever of camera and barcodeScanner was not yet assigned
        // keeps its old value.
        if (cameraProvider != null) {
            try {
                cameraProvider.unbindAll()
                activity.camera = cameraProvider.bindToLifecycle(context as LifecycleOwner, cameraSelector, preview, imageAnalysis)
                val barcodeScanner: zzh = BarcodeClients.getClient(activity.barcodeScannerOptions)
                activity.barcodeScanner = barcodeScanner
            } catch (e: Exception) {
                Log.e("MLKitQrCodeActivity", "startingCameraError: ", e)
            }
        }
    }

    override fun run() {
        when (opcode) {
            0 -> {
                // The remove-then-observe order means an observer passed as both value and extra
                // ends up registered.
                val liveData: androidx.lifecycle.LiveData<Any> = (owner as c2_2).b as androidx.lifecycle.MediatorLiveData<Any>
                // value, the old observer, is removed only when non-null; extra is then observed.
                value?.let { liveData.removeObserver(it as Observer<Any>) }
                liveData.observeForever(extra as Observer<Any>)
            }
            1 -> {
                val mService = owner as deferrables.GatedRunner
                // Runs value when the gate reports open, and extra otherwise. The gate is opened
                // by ActionTask action 7.
                if (mService.isOpen) {
                    (value as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            2 -> {
                (owner as common.SessionTracker).attach(
                    value as deferrables.ManagedSession?,
                    extra as Map.Entry<*, *>?
                )
            }
            3 -> {
                val callback = (owner as previewimpl.SurfaceViewBridge).surfaceCallback
                // Any earlier pending request is cancelled first. When skipNextRequest is set,
                // exactly one request is declined and its completer is completed with null. The
                // flag is then cleared, so the next request is served.
                callback.cancelRequest()
                val surface = value as usecases.SurfaceOrder
                if (callback.skipNextRequest) {
                    callback.skipNextRequest = false
                    surface.declineSurface()
                    surface.completer.set(null)
                } else {
                    // Otherwise the request, its completion listener and its resolution are
                    // stored, and provided is reset before tryToComplete decides whether a surface
                    // can be handed over now.
                    callback.request = surface
                    callback.listener = extra as deferrables.CompletionListener?
                    val surfaceRequestResolution: Size = surface.resolution
                    callback.targetSize = surfaceRequestResolution
                    callback.provided = false
                    // If not, the holder is fixed to the requested size, for example 1920 by 1080,
                    // so that a surface of that size gets created.
                    if (!callback.tryToComplete()) {
                        Logger.d("SurfaceViewImpl", "Wait for new Surface creation.")
                        callback.bridge.surfaceView.holder.setFixedSize(
                            surfaceRequestResolution.width,
                            surfaceRequestResolution.height
                        )
                    }
                }
            }
            4 -> {
                val emojiCompat = owner as androidx.emoji2.text.BackgroundDefaultLoader
                val initCallback = value as LoadCallback
                val localExecutor = extra as ThreadPoolExecutor
                // Any failure is reported once through initCallback, and the executor is shut
                // down. This covers a missing font config and a failed cast. On success the
                // executor stays with the loader, set under its lock before load starts.
                try {
                    val provider: fontconfig.FontConfig = EmojiConfigFactory.create(emojiCompat.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = provider.loader as androidx.emoji2.text.FontRequestMetadataLoader
                    synchronized(loader.lock) {
                        loader.executor = localExecutor
                    }
                    (provider.loader as androidx.emoji2.text.MetadataRepoLoader).load(
                        androidx.emoji2.text.LoaderCallback(initCallback, localExecutor)
                    )
                } catch (t: Throwable) {
                    initCallback.onFailed(t) // initialization failed
                    localExecutor.shutdown() // stop the loader executor
                }
            }
            5 -> {
                val call = (owner as calladapters.CallbackRunner).call as httpcalls.ExecutorCall
                val callback = value as retrofit2.Callback<Any?>
                // A cancelled call always gets onFailure with an IOException of "Canceled", even
                // when extra holds a response. Otherwise the possibly null response is delivered.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as retrofit2.Response<Any?>?)
                }
            }
            6 -> {
                val call = (owner as calladapters.CallbackRunner).call as httpcalls.ExecutorCall
                val callback = value as retrofit2.Callback<Any?>
                // Delivers the throwable from extra, which may be null, together with the wrapping
                // call.
                callback.onFailure(call, extra as Throwable?)
            }
            7 -> {
                ConfigGetParameterHandler.a(
                    owner as consumers.ParameterConsumer,
                    value as String?,
                    extra as ConfigContainer?
                )
            }
            8 -> {
                startCamera()
            }
            9 -> {
                val cameraAvailability = (owner as camerainternal.CameraControlCore).sessionCallbacks
                // The callback goes into a set, and its executor into a map keyed by that
                // callback. Registering the same callback again keeps one set entry and replaces
                // its executor.
                val callback = extra as CaptureCallback?
                (cameraAvailability.callbacks as HashSet<CaptureCallback?>).add(callback)
                (cameraAvailability.executors as ArrayMap<CaptureCallback?, Executor?>).put(callback, value as Executor?)
            }
            10 -> {
                val zoomController = owner as zoomcontrol.ZoomController
                val completer = value as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void?>
                val cancelTracker = extra as usecases.ZoomValue

                // While inactive, the ratio is reset to 1.0 and snapshotted under the zoom state's
                // lock, so the published snapshot matches the reset, and the future fails with
                // OperationCanceledException. When active, the requested ratio is applied with the
                // completer, and an update is submitted to camera control.
                if (!zoomController.active) {
                    val zoomState = zoomController.zoomState as camerainternal.ZoomStateHolder
                    val snapshot = synchronized(zoomState) {
                        zoomState.setRatio(1.0f)
                        zoomstate.ZoomSnapshot.of(zoomState)
                    }
                    zoomController.publishState(snapshot)
                    completer.setException(
                        OperationCanceledException("Camera is not active.")
                    )
                } else {
                    (zoomController.zoomImpl as camerainternal.ZoomImpl).applyZoom(cancelTracker.ratio(), completer)
                    (zoomController.cameraControl as camerainternal.CameraControlCore).submitUpdate()
                }
            }
            else -> {
                // Any opcode outside 0 to 10 forwards the wrapped callback, the session and the
                // surface to surfacePrepared.
                sessioncallbacks.SessionCallbacks.surfacePrepared(
                    (owner as sessioncallbacks.CallbackWrapper).callback,
                    value as CameraCaptureSession?,
                    extra as Surface?
                )
            }
        }
    }
}
