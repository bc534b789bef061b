/*
 * Runs a camera screen that scans QR codes with ML Kit. Once camera permission is granted, it gets
 * the shared CameraX provider's initialization future and hands the result to the main thread, and
 * the activity then serves as the frame analyzer. Each analyzed frame is wrapped as an InputImage,
 * may produce a rate-limited image-construction log event, and is passed to barcodeScanner, whose
 * success, failure and completion listeners run afterwards. Touches on the preview request focus
 * and metering at that point through the bound camera's control. onCreate must inject
 * dependencies, build the layout and bind views before attaching the touch listener, and onDestroy
 * unbinds the camera and stops the executor.
 */
package com.torbevio.firebasetester.view.activities

import A5.v_2
import camerax.ImmediateFuture
import androidx.camera.view.PreviewViewMeteringPointFactory
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.LibraryVersion
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Bundle
import android.os.SystemClock
import android.util.Rational
import android.view.MotionEvent
import android.view.View
import androidx.camera.view.PreviewView
import androidx.databinding.DataBindingUtil
import app.task.ActionLambda
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.storage.preferences.ForwardingTaskListener
import com.google.mlkit.vision.barcode.internal.zzh
import com.google.mlkit.vision.common.InputImage
import app.binding.CameraBinding
import mlkitlogging.ImageDetails
import common.DirectExecutors
import androidx.concurrent.futures.CallbackToFutureAdapter
import mlkitlogging.LoggerOptions
import mlkitlogging.MlKitLogger
import mlkitlogging.MlKitLoggers
import mlkitlogging.LoggedImageFormat
import mlkitlogging.ImageSource
import mlkitlogging.ImageInfo
import mlkitlogging.EventName
import mlkitlogging.LogEventHolder
import mlkitlogging.LogSendTask
import mlkitlogging.LoggingExecutor
import app.tasks.DispatchTask
import app.core.FocusMeteringAction
import app.ui.MlKitClickHandler
import app.ui.MlKitQrCodeListener
import app.ui.MlKitScannerFactory
import app.ui.QrScanActivity
import app.ui.SingleThreadExecutorFactory
import app.tasks2.subscribeClicks
import androidx.core.content.ContextCompat
import app.interactor.DevicesInteractor
import app.support.QrTools
import com.google.android.gms.tasks.TaskExecutors
import java.util.Date
import camerax.MeteringPoint
import camerax.AndroidImageProxy
import camerax.Camera
import camerax.CameraX
import camerax.Analyzer
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlin.Lazy

class MLKitQrCodeActivity : QrScanActivity(), Analyzer {
    lateinit var binding: CameraBinding
    /**
     * The executor is created on the first read of executorLazy.value or cameraExecutor; both go
     * through the same Lazy, so only one instance exists.
     */
    val executorLazy: Lazy<ExecutorService> = lazy { SingleThreadExecutorFactory() as ExecutorService }
    val cameraExecutor: ExecutorService get() = executorLazy.value

    var cameraControl: Camera? = null
    /**
     * Delegates to cameraControl, so reading or writing camera reads or writes that same field.
     */
    var camera: Camera? by ::cameraControl
    var isFlashOn = false
    val lastScanTimes = LinkedHashMap<String, Date>()

    override fun onCameraPermissionGranted() {
        barcodePreviewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)

        val context = barcodePreviewView.context

        // Reuse the shared provider's initialization future, starting CameraX on first use
        val provider = androidx.camera.lifecycle.ProcessCameraProvider.instance
        val initFuture =
            synchronized(provider.lock) {
                var pending = provider.initializeFuture
                if (pending == null) {
                    val cameraX = CameraX(this)
                    pending = CallbackToFutureAdapter.getFuture(app.task.TaskRunner(7, provider, cameraX))
                    provider.initializeFuture = pending
                }
                pending
            }
        val contextCapture = camerax.ProviderFunction(this, 11)
        val directExecutor = DirectExecutors.direct()
        // The transform runs on the direct executor, so it runs on whichever thread completes
        // initFuture, while the listener below is posted to the main executor of the preview's
        // context.
        val future: ImmediateFuture = camerax.Futures.transform(initFuture, camerax.TransformFunction(contextCapture, 7), directExecutor)
        future.addListener(DispatchTask(this, future, 8, context), ContextCompat.getMainExecutor(context))
    }

    var cameraProvider: androidx.camera.lifecycle.ProcessCameraProvider? = null

    /**
     * zoomOptions returns the Lazy wrapper itself, whereas barcodeScannerOptions forces
     * analysisLazy and returns its value.
     */
    val cameraSetupLazy = lazy(MlKitScannerFactory(this, 1))
    val analysisLazy = lazy(MlKitScannerFactory(this, 0))
    val zoomOptions get() = cameraSetupLazy
    val barcodeScannerOptions get() = analysisLazy.value

    lateinit var barcodePreviewView: PreviewView
    lateinit var barcodeScanner: zzh

    fun focusAt(rawX: Float, rawY: Float) {
        // Negative coordinates return early, and so does NaN, because every comparison with NaN is
        // false.
        if (!(rawX >= 0f && rawY >= 0f)) return

        val meteringPointFactory = barcodePreviewView.meteringPointFactory
        val previewPointFactory = meteringPointFactory as PreviewViewMeteringPointFactory
        val coords = floatArrayOf(rawX, rawY)

        // Map view coordinates onto the camera surface; without a transform the invalid point is used
        val surfaceCoords: PointF =
            synchronized(previewPointFactory) {
                val transform = previewPointFactory.matrix
                // With no transform matrix yet, the factory's INVALID_POINT is used as the surface
                // point and the coordinates are not mapped.
                if (transform == null) {
                    PreviewViewMeteringPointFactory.INVALID_POINT
                } else {
                    // mapPoints writes the mapped values back into coords, which is why the PointF
                    // is read from the same array.
                    transform.mapPoints(coords)
                    PointF(coords[0], coords[1])
                }
            }
        val surfaceX = surfaceCoords.x
        val surfaceY = surfaceCoords.y

        val ratio: Rational = meteringPointFactory.surfaceAspectRatio

        val params = MeteringPoint().apply {
            x = surfaceX
            y = surfaceY
            size = 0.15f
            surfaceAspectRatio = ratio
        }
        val focusAction = FocusMeteringAction(params)

        val action = FocusMeteringAction(focusAction, 0.toByte())
        // When no camera is bound, cameraControl is null and the focus request is dropped without
        // error.
        val handler = cameraControl?.cameraControl()
        handler?.startFocusAndMetering(action)
    }

    override fun analyze(imageProxy: AndroidImageProxy) {
        val imageProxyFormat = imageProxy.frame.getFormat()
        // Frames in none of the three YUV *_888 formats are skipped without calling the scanner.
        if (ImageFormat.YUV_420_888 != imageProxyFormat &&
            ImageFormat.YUV_422_888 != imageProxyFormat &&
            ImageFormat.YUV_444_888 != imageProxyFormat
        ) {
            return
        }

        // A frame whose media Image is null also returns here.
        val image = imageProxy.frame.getImage() ?: return

        val rotationDegrees = imageProxy.imageInfo.getRotationDegrees()
        // startMs and endMs bracket the InputImage construction and the logger lookup, and their
        // difference is logged as durationMs.
        val startMs = SystemClock.elapsedRealtime()

        val inputImage: InputImage
        val imageByteSize: Int

        val imageFormat = image.format

        // Both checks throw IllegalArgumentException on failure: one for a rotation that
        // InputImage rejects, the other for a format other than JPEG or YUV_420_888.
        InputImage.checkRotation(rotationDegrees)
        Preconditions.checkArgument(
            imageFormat == ImageFormat.JPEG || imageFormat == ImageFormat.YUV_420_888,
            "Only JPEG and YUV_420_888 are supported now",
        )

        val planes = image.planes

        when (imageFormat) {
            ImageFormat.JPEG -> {
                imageByteSize = image.planes[0].buffer.limit()

                Preconditions.checkArgument(
                    imageFormat == ImageFormat.JPEG,
                    "Only JPEG is supported now",
                )

                val jpegPlanes = image.planes

                if (jpegPlanes == null || jpegPlanes.size != 1) {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                } else {
                    val buffer = jpegPlanes[0].buffer

                    // Rewinding sets the position to zero, so remaining() covers the whole encoded
                    // image even if the buffer was read before.
                    buffer.rewind()

                    val remaining = buffer.remaining()
                    val data = ByteArray(remaining)

                    buffer.get(data)

                    val decodedBytes = BitmapFactory.decodeByteArray(data, 0, remaining)
                    val width = decodedBytes.width
                    val height = decodedBytes.height

                    // A non-zero rotation produces a rotated, filtered copy. For 90 or 270
                    // degrees, the result's width and height are swapped relative to the decoded
                    // bitmap.
                    val createdBitmap: Bitmap =
                        if (rotationDegrees == 0) {
                            Bitmap.createBitmap(decodedBytes, 0, 0, width, height)
                        } else {
                            val matrix = Matrix()
                            matrix.postRotate(rotationDegrees.toFloat())

                            Bitmap.createBitmap(
                                decodedBytes,
                                0,
                                0,
                                width,
                                height,
                                matrix,
                                true,
                            )
                        }

                    inputImage = InputImage(createdBitmap)
                }
            }
            else -> {
                // Each non-null plane buffer is rewound before the Image is wrapped, so every
                // plane is read from its start.
                planes.forEach {
                    val buffer = it.buffer
                    if (buffer != null) {
                        buffer.rewind()
                    }
                }

                val createdInputImage = image

                val width = createdInputImage.width
                val height = createdInputImage.height

                inputImage = InputImage(createdInputImage, width, height, rotationDegrees)

                // Estimated from the first plane's limit. For example, a limit of 307200 gives
                // 307200 * 3 / 2 = 460800 bytes.
                imageByteSize = image.planes[0].buffer.limit() * 3 / 2
            }
        }

        val loggedFormat = image.format
        val imageHeight = image.height
        val imageWidth = image.width

        val componentInstance: MlKitLogger =
            synchronized(MlKitLoggers::class.java) {
                // Both builder properties are always set, so the validation never fails
                val setProperties = (1 or 2).toByte()
                if (setProperties.toInt() != 3) {
                    val builder = StringBuilder()
                    if ((setProperties.toInt() and 1) == 0) {
                        builder.append(" enableFirelog")
                    }
                    if ((setProperties.toInt() and 2) == 0) {
                        builder.append(" firelogEventType")
                    }
                    throw IllegalStateException("Missing required properties:" + builder.toString())
                }
                // The lookup is synchronized on the MlKitLoggers class, so concurrent analyzers
                // obtain the logger under one lock.
                MlKitLoggers.get(
                    LoggerOptions(
                        1,
                        "vision-common",
                        true,
                    ),
                )
            }

        val endMs = SystemClock.elapsedRealtime()

        val newInputImageConstruction = EventName.INPUT_IMAGE_CONSTRUCTION
        val nowMillis = SystemClock.elapsedRealtime()

        val map = componentInstance.lastLoggedTimes

        // Report image construction at most once every 30 seconds
        val previousSentEventTime = map[newInputImageConstruction]
        // Example: with the last event at 100000 ms and now at 125000 ms, 25000 is not above
        // 30000, so nothing is sent and the map is left unchanged. At 130001 ms the event is sent
        // and the stored time is replaced.
        if (previousSentEventTime == null || nowMillis - previousSentEventTime as Long > TimeUnit.SECONDS.toMillis(30)) {
            map[newInputImageConstruction] = nowMillis

            val eventDetails = ImageDetails()

            val loggedImageFormat: LoggedImageFormat =
                when (loggedFormat) {
                    -1 -> LoggedImageFormat.BITMAP
                    ImageFormat.YUV_420_888 -> LoggedImageFormat.YUV_420_888
                    ImageFormat.YV12 -> LoggedImageFormat.YV12
                    ImageFormat.NV16 -> LoggedImageFormat.NV16
                    ImageFormat.NV21 -> LoggedImageFormat.NV21
                    else -> LoggedImageFormat.UNKNOWN_FORMAT
                }

            eventDetails.format = loggedImageFormat

            eventDetails.source = ImageSource.ANDROID_MEDIA_IMAGE

            // Masking with 0x7fffffff clears the sign bit so only non-negative values are stored.
            // For example, -1 would become 2147483647, while ordinary sizes pass through
            // unchanged.
            eventDetails.imageByteSize = imageByteSize and 0x7fffffff
            eventDetails.height = imageHeight and 0x7fffffff
            eventDetails.width = imageWidth and 0x7fffffff

            eventDetails.durationMs = (endMs - startMs) and 0x7fff_ffff_ffff_ffff

            eventDetails.rotationDegrees = rotationDegrees and 0x7fffffff

            val imageInfo = ImageInfo(eventDetails)

            val logEvent = v_2(25, '\u0000')
            logEvent.d = imageInfo

            val consumer = LogEventHolder(logEvent)

            val versionTask = componentInstance.versionTask

            // The version comes from versionTask when it has succeeded and otherwise from
            // LibraryVersion for the logger's libraryName, so logging does not wait for the task.
            val instanceVersion: String =
                if (versionTask.isSuccessful()) {
                    versionTask.getResult() as String
                } else {
                    LibraryVersion.getInstance().getVersion(componentInstance.libraryName)
                }

            // Sending is handed to LoggingExecutor, so analyze continues without waiting for the
            // log event.
            LoggingExecutor.INSTANCE.execute(LogSendTask(componentInstance, consumer, newInputImageConstruction, instanceVersion, 2))
        }

        // Scanning runs asynchronously. The success listener receives imageProxy through
        // ActionLambda, and both success and failure callbacks are dispatched on the main thread.
        val processImageTask = barcodeScanner.process(inputImage)

        processImageTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ForwardingTaskListener(ActionLambda(1, this, imageProxy)))
        processImageTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, MlKitQrCodeListener(this))
        // Registered without an executor, so under the Tasks API this listener also runs on the
        // main thread.
        processImageTask.addOnCompleteListener(
            MlKitQrCodeListener(this),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        injectComponents()

        super.onCreate(savedInstanceState)

        // initLayout assigns binding, and initViews reads it and assigns barcodePreviewView. Only
        // after both can the touch listener be attached without reading an uninitialized lateinit
        // property.
        initLayout()
        initViews()

        barcodePreviewView.setOnTouchListener(this::onBarcodePreviewTouched)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unbinding happens only if a provider was stored, and the analysis executor is then shut
        // down.
        cameraProvider?.unbindAll()
        executorLazy.value.shutdown()
    }

    private fun injectComponents() {
        val component = appComponent

        // Each dependency is fetched from its provider in appComponent. Two results are cast to
        // concrete types and would throw ClassCastException on a mismatch.
        viewModelFactory = component.viewModelFactoryProvider.get()

        intentHelper = component.intentHelperProvider.get()

        devicesInteractor = component.devicesInteractorProvider.get() as DevicesInteractor

        qrTools = component.qrToolsProvider.get() as QrTools
    }

    private fun initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera)

        val metrics = resources.displayMetrics
        val dimension =
            resources
                .getDimension(R.dimen.fragment_qr_code_scanner_box_dimen)
        val boxDimen = dimension.toInt()
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels

        // Square screens count as landscape.
        val isPortrait = screenHeight > screenWidth

        if (isPortrait) {
            binding.overlayLeft.layoutParams.width = boxDimen
            binding.overlayRight.layoutParams.width = boxDimen

            // Example: screenWidth 1080, screenHeight 1920 and dimension 100 give (1920 - (1080 -
            // 200)) / 2 = 520. The left and right bands are then 100 wide and the top and bottom
            // 520 high, leaving an 880 by 880 window.
            val overlayDimen =
                ((screenHeight - (screenWidth - dimension * 2)) / 2f)
                    .toInt()

            binding.overlayTop.layoutParams.height = overlayDimen
            binding.overlayBottom.layoutParams.height = overlayDimen
        } else {
            binding.overlayTop.layoutParams.height = boxDimen
            binding.overlayBottom.layoutParams.height = boxDimen

            // This mirrors the portrait case with width and height swapped, and the float result
            // is truncated by toInt().
            val overlayDimen =
                ((screenWidth - (screenHeight - dimension * 2)) / 2f)
                    .toInt()

            binding.overlayLeft.layoutParams.width = overlayDimen
            binding.overlayRight.layoutParams.width = overlayDimen
        }
    }

    private fun initViews() {
        barcodePreviewView = binding.barcodeScanner

        // Click subscriptions are tied to disposables, and each click builds a MlKitClickHandler
        // with its own number and applies it to that button.
        binding.backButton.subscribeClicks(disposables) { MlKitClickHandler(this, 0)(binding.backButton) }
        binding.torchButton.subscribeClicks(disposables) { MlKitClickHandler(this, 1)(binding.torchButton) }
    }

    fun onCodeScanned(value: String) = handleScannedCode(value)

    // After the auto-zoom changed the ratio, focus again at the preview's centre (ActionTask action 26).
    fun onZoomChanged() = app.tasks.ActionTask(this, 26).run()

    private fun onBarcodePreviewTouched(
        view: View,
        motionEvent: MotionEvent,
    ): Boolean {
        // Only ACTION_DOWN on the preview triggers focus and consumes the event. Any other view or
        // action falls back to performClick, whose result is returned.
        if (view === barcodePreviewView && motionEvent.action == MotionEvent.ACTION_DOWN) {
            val x = motionEvent.x
            val y = motionEvent.y

            focusAt(x, y)

            return true
        }

        return view.performClick()
    }
}
