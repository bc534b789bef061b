package com.torbevio.firebasetester.view.activities

import A5.v_2
import D.d_2
import M.m_2
import Y1.D_2
import Y1.l_2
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
import app.binding.CameraBinding
import l.f1_2
import app.tasks2.G0_2
import app.tasks2.P5_2
import p2.K4_2
import p2.N4_2
import p2.P4_2
import p2.a3_2
import p2.f3_2
import p2.g3_2
import p2.l3_2
import app.tasks.DispatchTask
import app.core.L_2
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
import y.S_2
import y.Y_2
import y.j_2
import y.p_2
import y.w
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlin.Lazy

class MLKitQrCodeActivity : QrScanActivity(), w {
    lateinit var binding: CameraBinding
    val executorLazy: Lazy<ExecutorService> = lazy { SingleThreadExecutorFactory() as ExecutorService }
    val cameraExecutor: ExecutorService get() = executorLazy.value

    var cameraControl: j_2? = null
    var camera: j_2? by ::cameraControl
    var isFlashOn = false
    val lastScanTimes = LinkedHashMap<String, Date>()

    override fun onCameraPermissionGranted() {
        barcodePreviewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)

        val context = barcodePreviewView.context

        // Reuse the shared provider's initialization future, starting CameraX on first use
        val provider = androidx.camera.lifecycle.c.f
        val initFuture =
            synchronized(provider.a) {
                var pending = provider.b
                if (pending == null) {
                    val cameraX = p_2(this)
                    pending = P5_2.a(J0.a_2(7, provider, cameraX))
                    provider.b = pending
                }
                pending
            }
        val contextCapture = D.e_2(this, 11)
        val directExecutor = G0_2.a()
        val future: d_2 = D.g_2.f(initFuture, J3.c(contextCapture, 7), directExecutor)
        future.addListener(DispatchTask(this, future, 8, context), ContextCompat.getMainExecutor(context))
    }

    var cameraProvider: androidx.camera.lifecycle.c? = null

    val cameraSetupLazy = lazy(MlKitScannerFactory(this, 1))
    val analysisLazy = lazy(MlKitScannerFactory(this, 0))
    val zoomOptions get() = cameraSetupLazy
    val barcodeScannerOptions get() = analysisLazy.value

    lateinit var barcodePreviewView: PreviewView
    lateinit var barcodeScanner: zzh

    fun focusAt(rawX: Float, rawY: Float) {
        // The negated form also rejects NaN, because every comparison with NaN is false.
        if (!(rawX >= 0f && rawY >= 0f)) return

        val meteringPointFactory = barcodePreviewView.meteringPointFactory
        val previewPointFactory = meteringPointFactory as m_2
        val coords = floatArrayOf(rawX, rawY)

        // Map view coordinates onto the camera surface; without a transform the invalid point is used
        val surfaceCoords: PointF =
            synchronized(previewPointFactory) {
                val transform = previewPointFactory.c
                if (transform == null) {
                    m_2.d
                } else {
                    transform.mapPoints(coords)
                    PointF(coords[0], coords[1])
                }
            }
        val surfaceX = surfaceCoords.x
        val surfaceY = surfaceCoords.y

        // The aspect ratio comes from the same factory that supplied the transform, so the point
        // and ratio describe one surface.
        val ratio: Rational = meteringPointFactory.a

        val params = S_2().apply {
            a = surfaceX
            b = surfaceY
            c = 0.15f
            d = ratio
        }
        val focusAction = L_2(params)

        val action = L_2(focusAction, 0.toByte())
        // With no cameraControl yet, the tap is dropped and no focus is attempted.
        val handler = cameraControl?.b()
        handler?.g(action)
    }

    override fun d(imageProxy: Y_2) {
        val imageProxyFormat = imageProxy.b.g()
        // Only YUV 420, 422 and 444 frames go on; any other format returns here without scanning
        // the frame.
        if (ImageFormat.YUV_420_888 != imageProxyFormat &&
            ImageFormat.YUV_422_888 != imageProxyFormat &&
            ImageFormat.YUV_444_888 != imageProxyFormat
        ) {
            return
        }

        val image = imageProxy.b.O() ?: return

        val rotationDegrees = imageProxy.e.c()
        // elapsedRealtime is monotonic, so clock changes cannot make the construction time
        // negative. The window runs from here to endMs.
        val startMs = SystemClock.elapsedRealtime()

        val inputImage: R3.a_2
        val imageByteSize: Int

        val imageFormat = image.format

        R3.a_2.b(rotationDegrees)
        D_2.b(
            imageFormat == ImageFormat.JPEG || imageFormat == ImageFormat.YUV_420_888,
            "Only JPEG and YUV_420_888 are supported now",
        )

        val planes = image.planes

        when (imageFormat) {
            ImageFormat.JPEG -> {
                imageByteSize = image.planes[0].buffer.limit()

                D_2.b(
                    imageFormat == ImageFormat.JPEG,
                    "Only JPEG is supported now",
                )

                val jpegPlanes = image.planes

                if (jpegPlanes == null || jpegPlanes.size != 1) {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                } else {
                    // Rewinding first makes the copy start at byte 0 even if the buffer was read
                    // before, so remaining() is the whole JPEG.
                    val buffer = jpegPlanes[0].buffer

                    buffer.rewind()

                    val remaining = buffer.remaining()
                    val data = ByteArray(remaining)

                    buffer.get(data)

                    val decodedBytes = BitmapFactory.decodeByteArray(data, 0, remaining)
                    val width = decodedBytes.width
                    val height = decodedBytes.height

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

                    inputImage = R3.a_2(createdBitmap)
                }
            }
            else -> {
                // Every plane is rewound so that reading the image starts at the beginning of each
                // buffer.
                planes.forEach {
                    val buffer = it.buffer
                    if (buffer != null) {
                        buffer.rewind()
                    }
                }

                val createdInputImage = image

                val width = createdInputImage.width
                val height = createdInputImage.height

                inputImage = R3.a_2(createdInputImage, width, height, rotationDegrees)

                // This estimates YUV 4:2:0 size from the luma plane. A 640x480 frame has a
                // 307200-byte Y plane, which gives 460800 bytes in total.
                imageByteSize = image.planes[0].buffer.limit() * 3 / 2
            }
        }

        val loggedFormat = image.format
        val imageHeight = image.height
        val imageWidth = image.width

        val componentInstance: N4_2 =
            synchronized(P4_2::class.java) {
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
                P4_2.a(
                    K4_2(
                        1,
                        "vision-common",
                        true,
                    ),
                )
            }

        val endMs = SystemClock.elapsedRealtime()

        val newInputImageConstruction = l3_2.INPUT_IMAGE_CONSTRUCTION
        val nowMillis = SystemClock.elapsedRealtime()

        val map = componentInstance.i

        // Report image construction at most once every 30 seconds
        val previousSentEventTime = map[newInputImageConstruction]
        if (previousSentEventTime == null || nowMillis - previousSentEventTime as Long > TimeUnit.SECONDS.toMillis(30)) {
            map[newInputImageConstruction] = nowMillis

            val eventDetails = f1_2()

            val loggedImageFormat: a3_2 =
                when (loggedFormat) {
                    -1 -> a3_2.BITMAP
                    ImageFormat.YUV_420_888 -> a3_2.YUV_420_888
                    ImageFormat.YV12 -> a3_2.YV12
                    ImageFormat.NV16 -> a3_2.NV16
                    ImageFormat.NV21 -> a3_2.NV21
                    else -> a3_2.UNKNOWN_FORMAT
                }

            eventDetails.c = loggedImageFormat

            eventDetails.b = f3_2.ANDROID_MEDIA_IMAGE

            // Masking clears the sign bit so logged sizes are never negative. For example, -1
            // becomes 2147483647.
            eventDetails.d = imageByteSize and 0x7fffffff
            eventDetails.f = imageHeight and 0x7fffffff
            eventDetails.e = imageWidth and 0x7fffffff

            // The same sign-bit mask is applied to the 64-bit duration.
            eventDetails.a = (endMs - startMs) and 0x7fff_ffff_ffff_ffff

            eventDetails.g = rotationDegrees and 0x7fffffff

            val imageInfo = g3_2(eventDetails)

            val logEvent = v_2(25, '\u0000')
            logEvent.d = imageInfo

            val consumer = k3.a_2(logEvent)

            val versionTask = componentInstance.e

            val instanceVersion: String =
                if (versionTask.k()) {
                    versionTask.i() as String
                } else {
                    l_2.c.a(componentInstance.g)
                }

            K3.m_2.INSTANCE.execute(k.e_2(componentInstance, consumer, newInputImageConstruction, instanceVersion, 2))
        }

        // The scan result comes back through the listeners below. Only the success callback
        // receives imageProxy.
        val processImageTask = barcodeScanner.m(inputImage)

        processImageTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ForwardingTaskListener(ActionLambda(1, this, imageProxy)))
        processImageTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, MlKitQrCodeListener(this))
        processImageTask.addOnCompleteListener(
            MlKitQrCodeListener(this),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are already set while the
        // base class's onCreate runs.
        injectComponents()

        super.onCreate(savedInstanceState)

        initLayout()
        initViews()

        barcodePreviewView.setOnTouchListener(this::onBarcodePreviewTouched)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The provider is only non-null once CameraX setup has finished. Before that, no unbinding
        // happens here.
        cameraProvider?.c()
        // Reading value creates the executor if it was never used, so shutdown always has an
        // instance to stop.
        executorLazy.value.shutdown()
    }

    private fun injectComponents() {
        val component = appComponent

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

        val isPortrait = screenHeight > screenWidth

        // In portrait the side overlays are dimension wide and the box is screenWidth -
        // 2*dimension square. For example, at 1080x1920 with dimension 100, the box is 880 and the
        // top and bottom overlays are each (1920-880)/2 = 520.
        if (isPortrait) {
            binding.overlayLeft.layoutParams.width = boxDimen
            binding.overlayRight.layoutParams.width = boxDimen

            val overlayDimen =
                ((screenHeight - (screenWidth - dimension * 2)) / 2f)
                    .toInt()

            binding.overlayTop.layoutParams.height = overlayDimen
            binding.overlayBottom.layoutParams.height = overlayDimen
        } else {
            binding.overlayTop.layoutParams.height = boxDimen
            binding.overlayBottom.layoutParams.height = boxDimen

            val overlayDimen =
                ((screenWidth - (screenHeight - dimension * 2)) / 2f)
                    .toInt()

            binding.overlayLeft.layoutParams.width = overlayDimen
            binding.overlayRight.layoutParams.width = overlayDimen
        }
    }

    private fun initViews() {
        barcodePreviewView = binding.barcodeScanner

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
        // Only ACTION_DOWN on the preview triggers focus and consumes the event. Moves and ups on
        // the preview fall through as well.
        if (view === barcodePreviewView && motionEvent.action == MotionEvent.ACTION_DOWN) {
            val x = motionEvent.x
            val y = motionEvent.y

            focusAt(x, y)

            return true
        }

        // Other events are passed to performClick so click and accessibility handling still run.
        return view.performClick()
    }
}
