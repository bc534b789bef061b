/*
 * Routes many unrelated callback, factory and listener interfaces through one class that pairs an
 * integer kind with a target object. Most methods cast target to the one type they need and
 * forward to it. For example, camera surface requests pick and attach a preview implementation on
 * the main thread, Rx callbacks wrap Retrofit responses and errors into Result items, and
 * reflective construction builds objects with no arguments. JSON bodies are read through a cached
 * charset reader, and binder calls complete or hand off task completion sources. The only mutable
 * state kept here is lastInsets, which onApplyWindowInsets compares against; everything else lives
 * in target.
 */
package app.glue

import accessibility.ViewCommand
import retrofit2.adapter.rxjava3.Result
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.IBinder
import android.os.Parcel
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.camera.core.ProcessingException
import androidx.camera.view.PreviewView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import app.text.TextViewSource
import com.google.common.util.concurrent.ListenableFuture
import builders.DetailsBuilder
import retrofit2.Converter
import retrofit2.Response
import camera.SurfaceRequestInfo
import camera.SurfaceSupplier
import cameracore.CameraConfig
import cameracore.ConfigDefaults
import cameracore.ConfigOption
import cameracore.ConfigSource
import cameracore.ImmutableConfig
import cameracore.ObjectHolder
import cameracore.ObserverUpdateRunnable
import cameracore.ObserverWrapper
import cameracore.OptionPriority
import cameracore.TaggedCallback
import cameracore.TaggedRunnable
import com.fasterxml.jackson.databind.ObjectReader
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import common.BarcodeData
import common.BarcodeSource
import app.tasks2.Checks
import common.DebugLog
import common.DirectExecutors
import common.EventDetails
import common.EventInfo
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import common.MainThread
import common.ModelType
import configvisit.OptionVisitor
import connection.IdleConnectionPool
import connection.StreamStateObserver
import androidx.core.content.ContextCompat
import dispatch.DispatchEvent
import dispatch.DispatchListener
import dispatch.Dispatcher
import io.reactivex.rxjava3.disposables.Disposable
import environment.Features
import eventlog.EventBuilder
import androidx.arch.core.util.Function
import futures.AsyncTransform
import camerax.FutureCallback
import futures.ImmediateFutures
import http.CharsetReader
import http.HttpBody
import okhttp3.Route
import http.NoOpHandler
import http.ValueHolder
import javax.inject.Provider
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.rxjava3.exceptions.CompositeException
import lists.ChildBoundsCallback
import androidx.recyclerview.widget.RecyclerView
import logclient.LogClient
import logclient.LogService
import logevent.LogEvent
import logging.EventFactory
import parcels.ParcelWriter
import preview.PreviewImpl
import preview.SurfacePreview
import preview.TexturePreview
import processing.OutputSurface
import processing.ProcessorHandle
import processing.SurfaceCallback
import remote.RemoteCall
import scheduling.TaskScheduler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import upload.TaskResultCallback
import upload.UploadApi
import upload.UploadClientImpl
import upload.UploadRequest
import upload.UploadService
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.EnumSet
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.text.Charsets
import com.google.gson.internal.reflect.ReflectionHelper

/**
 * An instance is only usable through the methods that match what its target holds; any other
 * method fails with ClassCastException at the cast. The value of kind is read only by construct,
 * accept and the kind-only constructor, so for every other method it has no effect.
 */
class TaggedDelegate private constructor(@JvmField val kind: Int, @JvmField val target: Any?) :
    ConfigSource, OnApplyWindowInsetsListener, DispatchListener, AsyncTransform, ViewCommand, FutureCallback,
    SurfaceSupplier, EventFactory, ChildBoundsCallback, BarcodeSource, Provider<Any>, OnCompleteListener<Any?>,
    RemoteCall, Observer<Any?>, io.reactivex.rxjava3.core.Observer<Any>, ObjectConstructor<Any?>, Converter<Any?, Any?> {

    /**
     * Stores the request as target under kind 24; the non-21 branch of accept later reads target
     * back as an UploadRequest.
     */
    constructor(api: UploadApi, request: UploadRequest) : this(24, request)

    /**
     * Takes the same two values as the primary constructor in the opposite order, so callers can
     * pass the target first.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    @Suppress("UNCHECKED_CAST")
    constructor(entries: Set<*>) : this(0, HashMap<Any, Any?>()) {
        for (entry in entries as Set<ComponentEntry>) {
            val map = target as HashMap<Any, Any?>
            // keyed by the facade class of the text-changes helper
            map[Class.forName("app.glue.TextChangesKt")] = entry.value
        }
    }

    /**
     * Takes target from initialTarget, so only the kinds listed there get a specific object.
     */
    constructor(kind: Int) : this(kind, initialTarget(kind))

    /**
     * The null check runs before the EditText is wrapped, so a null argument fails here rather
     * than inside c2_2. The result is kept under kind 2.
     */
    constructor(text: EditText) : this(2, kotlin.run {
        Checks.notNull(text, "editText cannot be null")
        c2_2(text)
    })

    // The insets last applied to the app bar this delegate listens on.
    private var lastInsets: WindowInsetsCompat? = null

    /**
     * The failure is only logged; nothing is rethrown and no fallback surface is supplied.
     */
    override fun onFailure(error: Throwable) {
        DebugLog.warn("SurfaceProcessorNode", "Downstream node failed to provide Surface.", error)
    }

    /**
     * Returns the smallest rectangle that covers every corner point, or null when there are no
     * corner points. For example, the corners (1,2), (5,8) and (3,0) give Rect(1, 0, 5, 8). An
     * empty array leaves the starting values, giving Rect(Int.MAX_VALUE, Int.MAX_VALUE,
     * Int.MIN_VALUE, Int.MIN_VALUE).
     */
    override fun boundingBox(): Rect? {
        val barcode = target as BarcodeData
        if (barcode.cornerPoints != null) {
            var i = 0
            var right = Int.MIN_VALUE
            var bottom = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            while (true) {
                val points = barcode.cornerPoints
                if (i >= points.size) {
                    return Rect(left, top, right, bottom)
                }
                val point = points[i]
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
                i++
            }
        }
        return null
    }

    /**
     * This and the other ConfigSource lookups pass this to ConfigDefaults, and config() supplies
     * ImmutableConfig.EMPTY as the data behind them.
     */
    override fun retrieveWithPriority(option: ConfigOption, priority: OptionPriority): Any? =
        ConfigDefaults.retrieveWithPriority(this, option, priority)

    /**
     * The rest of this method runs only on the main thread. A call from any other thread posts the
     * request, wrapped in a TaggedRunnable, to the view's main executor and returns at once.
     */
    override fun onSurfaceRequested(request: SurfaceRequestInfo) {
        if (!MainThread.isMainThread()) {
            ContextCompat.getMainExecutor((target as PreviewView).context).execute(TaggedRunnable(9, this, request))
            return
        }
        DebugLog.debug("PreviewView", "Surface requested by Preview.")
        val camera = request.camera
        (target as PreviewView).cameraInfo = camera.cameraInfo()
        request.setTransformListener(
            ContextCompat.getMainExecutor((target as PreviewView).context),
            SurfaceCallback(this, camera, 3, request)
        )
        val previewView = target as PreviewView
        val implementation = previewView.implementation
        val mode = previewView.implementationMode
        // An existing SurfacePreview is reused only when PreviewView.shouldUseTextureView rejects this request and
        // mode. Otherwise a new implementation replaces it.
        if (implementation !is SurfacePreview || PreviewView.shouldUseTextureView(request, mode)) {
            val view = target as PreviewView
            val newImplementation: PreviewImpl
            // The texture path is checked again against the view's current mode. It builds a
            // TexturePreview when shouldUseTextureView agrees and a SurfacePreview otherwise.
            if (PreviewView.shouldUseTextureView(request, view.implementationMode)) {
                val owner = target as PreviewView
                val texturePreview = TexturePreview(owner, owner.transform)
                newImplementation = texturePreview
                // A new TexturePreview starts unreleased and with an empty completer reference
                // before it is installed on the view.
                texturePreview.released = false
                texturePreview.pendingCompleter = AtomicReference()
            } else {
                val owner = target as PreviewView
                newImplementation = SurfacePreview(owner, owner.transform)
            }
            view.implementation = newImplementation
        }
        val current = target as PreviewView
        // The observer is built from the implementation chosen above and stored as the view's
        // active observer before it is registered on the camera state.
        val observer = StreamStateObserver(camera.cameraInfo(), current.previewStreamState, current.implementation)
        (target as PreviewView).activeStreamStateObserver.set(observer)
        val state = camera.stateObservable()
        val executor = ContextCompat.getMainExecutor((target as PreviewView).context)
        @Suppress("UNCHECKED_CAST")
        val observers = state.observers as HashMap<Any?, Any?>
        synchronized(observers) {
            // Registration happens under the observers map's lock. An earlier wrapper for the same
            // observer is deactivated first, so only the new wrapper stays active, and the update
            // runnable runs at once on a direct executor.
            val previous = observers[observer] as ObserverWrapper?
            if (previous != null) {
                previous.active.set(false)
            }
            val wrapper = ObserverWrapper(executor, observer)
            observers[observer] = wrapper
            DirectExecutors.direct().execute(ObserverUpdateRunnable(state, previous, 0, wrapper))
        }
        (target as PreviewView).implementation.attach(request, SurfaceCallback(this, observer, 4, camera))
    }

    override fun rawValue(): String = (target as BarcodeData).rawValue

    override fun valueType(): Int = (target as BarcodeData).valueType

    override fun cornerPoints(): Array<Point>? = (target as BarcodeData).cornerPoints

    override fun priorityOf(option: ConfigOption): OptionPriority = ConfigDefaults.priorityOf(this, option)

    override fun listOptions(): Set<*> = ConfigDefaults.listOptions(this)

    override fun prioritiesOf(option: ConfigOption): Set<*> = ConfigDefaults.prioritiesOf(this, option)

    override fun onItemsChanged(items: List<*>) {
        // Intentionally ignored.
    }

    override fun visitOptions(visitor: OptionVisitor) {
        ConfigDefaults.visitOptions(this, visitor)
    }

    /**
     * These four methods measure children on the vertical axis. A child's start is its decorated
     * top minus its top margin, its end is its decorated bottom plus its bottom margin, and the
     * parent's start is its top padding.
     */
    override fun getChildAt(index: Int): View? = (target as LayoutManager).getChildAt(index)

    override fun getParentStart(): Int = (target as LayoutManager).paddingTop

    override fun containsOption(option: ConfigOption): Boolean = ConfigDefaults.containsOption(this, option)

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = target as AppBarLayout
        val applied: WindowInsetsCompat? = if (appBar.fitsSystemWindows) {
            insets
        } else {
            null
        }
        // Insets are used only when the app bar fits system windows; otherwise they count as null.
        // Work happens only when that value changes. The bar draws only if it has a status bar
        // foreground and a top inset above 0. For example, fitsSystemWindows false gives null, a
        // top inset of 0, and willNotDraw true.
        if (!Objects.equals(lastInsets, applied)) {
            lastInsets = applied
            appBar.setWillNotDraw(!(appBar.statusBarForeground != null && (lastInsets?.systemWindowInsetTop ?: 0) > 0))
            appBar.requestLayout()
        }
        // The incoming insets are returned unchanged, so this listener never consumes them.
        return insets
    }

    override fun onComplete() {
        (target as io.reactivex.rxjava3.core.Observer<Any>).onComplete()
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (target as LayoutManager).getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    /**
     * Applies the function at once and returns a future that has already completed with its
     * result.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> = ImmediateFutures.of((target as Function<Any?, Any?>).apply(input))

    override fun onNext(response: Any) {
        // A null response throws. Any other response is forwarded wrapped in a Result.
        if ((response as Response<*>?) == null) {
            throw NullPointerException("response == null")
        }
        val result = Result.response(response)
        (target as io.reactivex.rxjava3.core.Observer<Any>).onNext(result)
    }

    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        // A view the behavior refuses is left untouched and false is returned.
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = com.google.android.material.behavior.SwipeDirections.of(behavior)
            ViewCompat.offsetLeftAndRight(
                view,
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            // The view is hidden before the listener runs; with no listener, the view is just
            // moved and hidden.
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * The value of kind picks the strategy: 26 allocates without calling any constructor, 27
     * builds an empty EnumSet, and every other kind calls the stored no-argument constructor.
     */
    override fun construct(): Any? {
        return when (kind) {
            26 -> {
                val type = target as Class<*>
                try {
                    UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type +
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            27 -> {
                val type = target as Type
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                // Only the first type argument is used, and it must be a plain Class. For example,
                // a type of EnumSet<TimeUnit> gives an empty EnumSet of TimeUnit, while a wildcard
                // or type-variable argument throws.
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                // the element type is erased at runtime; the cast only satisfies the compiler
                @Suppress("UNCHECKED_CAST")
                EnumSet.noneOf(elementType as Class<Nothing>)
            }
            else -> {
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // The wrapped exception is unwrapped, so the cause shown is whatever the
                    // constructor itself threw.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Reads the whole body as one JSON value through the reader in target. The body is closed in
     * the finally block whether the read succeeds or throws.
     */
    override fun convert(value: Any?): Any? {
        val body = value as HttpBody
        try {
            val objectReader = target as ObjectReader
            var charsetReader = body.reader
            if (charsetReader == null) {
                val source = body.source()
                val contentType = body.contentType()
                var charset: Charset?
                if (contentType != null) {
                    // The charset falls back to UTF-8 when there is no content type, when the type
                    // names no charset, or when Charset.forName rejects the name with an
                    // IllegalArgumentException.
                    charset = Charsets.UTF_8
                    try {
                        val charsetName = contentType.charset()?.name()
                        if (charsetName != null) {
                            charset = Charset.forName(charsetName)
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                    if (charset == null) {
                        charset = Charsets.UTF_8
                    }
                } else {
                    charset = Charsets.UTF_8
                }
                charsetReader = CharsetReader(source, charset)
                // The new reader is cached on the body, so a later read of the same body reuses it
                // instead of building another.
                body.reader = charsetReader
            }
            return objectReader.readValue<Any?>(charsetReader)
        } finally {
            body.close()
        }
    }

    override fun onSubscribe(subscription: Disposable) {
        (target as io.reactivex.rxjava3.core.Observer<Any>).onSubscribe(subscription)
    }

    override fun accept(client: Any?, taskSource: Any?) {
        when (kind) {
            // For kind 21, the payload in target is written after the interface token and sent
            // one-way with code 1.
            21 -> {
                val logClient = client as LogClient
                val source = taskSource as TaskCompletionSource<Any?>
                val service = logClient.service() as LogService
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                ParcelWriter.writeParcelable(parcel, target as ParcelPayload)
                try {
                    // A one-way call, so no reply parcel is needed.
                    service.binder.transact(1, parcel, null, IBinder.FLAG_ONEWAY)
                } finally {
                    parcel.recycle()
                }
                // The source completes with null as soon as the transaction has been sent, not
                // when the remote side finishes. If transact throws, the source is left
                // incomplete.
                source.setResult(null)
            }
            else -> {
                val uploadClient = client as UploadClientImpl
                val source = taskSource as TaskCompletionSource<Any?>
                // The completion source is handed to a TaggedResultCallback that is written into
                // the parcel as a binder; this branch never completes the source itself.
                val callback = TaskResultCallback(source, 1)
                val service = uploadClient.service() as UploadService
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                ParcelWriter.writeBinder(parcel, callback)
                ParcelWriter.writeParcelable(parcel, target as UploadRequest)
                ParcelWriter.writeBinder(parcel, null)
                // The parcel holds the interface token, the callback binder, the request and a
                // null binder, in that order, and goes out one-way with code 2.
                service.transactOneway(parcel, 2)
            }
        }
    }

    /**
     * Locks this delegate while the route is removed from the set in target, which kind 9 creates.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        @Suppress("UNCHECKED_CAST")
        (target as LinkedHashSet<Route>).remove(route)
    }

    override fun format(): Int = (target as BarcodeData).format

    override fun get(): Any {
        // The provider is read on every call, and a null package name throws the
        // NullPointerException rather than being returned.
        val packageName = ((target as Provider<*>).get() as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }

    override fun retrieve(option: ConfigOption): Any? = ConfigDefaults.retrieve(this, option)

    override fun getParentEnd(): Int {
        val manager = target as LayoutManager
        // For example, a height of 800 with a bottom padding of 40 gives a parent end of 760.
        return manager.height - manager.paddingBottom
    }

    /**
     * Works only for a non-null owner and a fragment that shows a dialog. A fragment view that
     * already has a parent throws. Otherwise the view becomes the dialog's content whenever a
     * dialog exists, with a debug log line first if FragmentManager logging at DEBUG is on.
     */
    override fun onChanged(value: Any?) {
        if ((value as LifecycleOwner?) != null) {
            val fragment = target as DialogFragment
            if (fragment.showsDialog) {
                val view = fragment.requireView()
                if (view.parent != null) {
                    throw IllegalStateException("DialogFragment can not be attached to a container view")
                }
                if (fragment.dialog != null) {
                    if (Log.isLoggable("FragmentManager", 3)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.dialog)
                    }
                    fragment.requireDialog().setContentView(view)
                }
            }
        }
    }

    /**
     * Counts down on every completion, successful or failed, so a thread waiting on the latch is
     * released either way.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as CountDownLatch).countDown()
    }

    /**
     * The error is delivered as a Result item followed by onComplete, so downstream never gets
     * onError for the source error itself. If the delivery throws, that throwable goes to onError
     * instead. If that throws too, fatal errors propagate and the rest go to RxJavaPlugins as one
     * CompositeException.
     */
    override fun onError(error: Throwable) {
        val observer = target as io.reactivex.rxjava3.core.Observer<Any>
        try {
            if (error == null) {
                throw NullPointerException("error == null")
            }
            observer.onNext(Result.error<Any?>(error))
        } catch (nested: Throwable) {
            try {
                observer.onError(nested)
            } catch (deepNested: Throwable) {
                Exceptions.throwIfFatal(deepNested)
                RxJavaPlugins.onError(CompositeException(nested, deepNested))
            }
            // Returning here keeps onComplete from following a failed delivery.
            return
        }
        observer.onComplete()
    }

    override fun onSuccess(result: Any?) {
        val output = result as OutputSurface
        try {
            val processor = (target as ValueHolder).value as ProcessorHandle
            // If the processor is already released, the output is closed rather than submitted. A
            // ProcessingException from submit is logged and not rethrown.
            if (processor.released.get()) {
                output.close()
            } else {
                processor.submit(TaggedRunnable(5, processor, output), TaggedCallback(output, 6))
            }
        } catch (e: ProcessingException) {
            DebugLog.error("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
        }
    }

    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (target as LayoutManager).getDecoratedTop(view) - layoutParams.topMargin
    }

    /**
     * An empty immutable config, so the ConfigDefaults lookups above run against no options.
     */
    override fun config(): CameraConfig = ImmutableConfig.EMPTY

    override fun retrieveOrDefault(option: ConfigOption, defaultValue: Any?): Any? =
        ConfigDefaults.retrieveOrDefault(this, option, defaultValue)

    override fun onDispatch(event: DispatchEvent) {
        (target as Dispatcher).session.controller.cancel()
        val tracker = (target as Dispatcher).tracker
        // Checking and finishing under the tracker's lock means only one caller can finish an
        // active tracker.
        synchronized(tracker) {
            if (tracker.active) {
                tracker.finish()
            }
        }
        (target as Dispatcher).handler.post(TaggedRunnable(3, this, event))
    }

    /**
     * The model type is chosen from Features on every call, and the event info in target becomes
     * the details of the new event.
     */
    override fun createEvent(): LogEvent {
        val builder = EventBuilder()
        builder.type = if (Features.thickAvailable()) ModelType.TYPE_THICK else ModelType.TYPE_THIN
        val detailsBuilder = DetailsBuilder(19)
        detailsBuilder.info = target as EventInfo
        builder.details = EventDetails(detailsBuilder)
        return LogEvent(builder, 0)
    }

    private companion object {
        // Picks the initial target for the kinds created from a bare tag.
        fun initialTarget(kind: Int): Any = when (kind) {
            // Kind 9's empty LinkedHashSet is the set that removeRoute edits. Any kind not listed
            // here gets an ObjectHolder around a fresh Object.
            3 -> IdleConnectionPool(TaskScheduler.INSTANCE, TimeUnit.MINUTES)
            6 -> NoOpHandler.INSTANCE
            9 -> LinkedHashSet<Route>()
            else -> ObjectHolder(Any())
        }
    }
}
