@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.task

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import androidx.room.RoomDatabase
import app.actions.Wrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.Deferred
import app.binding.IncludedHeaderBinding
import app.camera.CameraXHolder
import app.camera.ImageReaderHandle
import app.camera.PreviewSurfaceRequest
import app.camera.ZoomValue
import app.capture.CaptureSessionStateHolder
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import app.emitters.Task
import app.eventdata.EventContext
import app.events.DatabaseFunction
import app.events.Event
import app.events.EventStore
import app.events.Metadata
import app.messages.ForwardingHandler
import com.google.common.util.concurrent.ListenableFuture
import app.guard.GuardedSection
import app.init.Init
import app.metrics.FailureReason
import app.observe.Action
import app.observe.Reason
import app.preview.Callback
import app.preview.PreviewSurfaceHolder
import app.remote.PendingTask
import app.remote.TaskContinuation
import app.session.CameraSessionGate
import app.tasks.ActionTarget
import app.tasks.ResultCallback
import app.tasks.Task2
import app.transport.Priority
import app.upload.EventUploader
import app.util.ExecutorsHolder
import app.util.Logs
import app.work.AsyncTransform
import app.work.ChainedFuture
import app.work.Failed
import app.work.Function
import app.work.FutureCombiner
import app.work.WorkItem
import com.google.android.gms.internal.measurement.c2_2
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

// kind selects which of the merged callbacks this instance performs.
class TaskRunner(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?,
) : Resolver<Any?>, GuardedSection, DatabaseFunction, TaskContinuation, AsyncTransform, ResultCallback<Any?> {

    override fun fetch(task: PendingTask?): Any? {
        return when (kind) {
            // Kinds 8 and 9 go to ConfigFetchHandler; every other kind goes to
            // ConfigRealtimeHttpClient.
            8 -> ConfigFetchHandler.c(owner as ConfigFetchHandler?, arg as Date?, task)
            9 -> ConfigFetchHandler.d(owner as ConfigFetchHandler?, arg as Map<*, *>?, task)
            else -> ConfigRealtimeHttpClient.a(owner as ConfigRealtimeHttpClient?, arg as PendingTask?, task)
        }
    }

    override fun onAction(t: ActionTarget?) {
        when (kind) {
            // Kind 15 passes the reader to the callback in arg; other kinds pass the handler.
            15 -> {
                val reader = owner as ImageReaderHandle
                (arg as ResultCallback<*>).onAction(reader)
            }
            else -> {
                val handler = owner as ForwardingHandler
                (arg as ResultCallback<*>).onAction(handler)
            }
        }
    }

    override fun transform(input: Any?): Any? {
        when (kind) {
            4 -> {
                val database = input as SQLiteDatabase
                val store = owner as EventStore
                // The statement in arg runs before the count below, so its changes are reflected
                // in the dropped totals.
                database.compileStatement(arg as String?).execute()
                // Rows are counted per transport before the delete with the same threshold of 16,
                // so the recorded drops match the rows removed.
                val cursor: Cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null,
                )
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        store.recordDropped(count.toLong(), FailureReason.MAX_RETRIES_REACHED, transportName)
                    }
                } finally {
                    // The cursor is closed even if recordDropped throws.
                    cursor.close()
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                val database = input as SQLiteDatabase
                val store = owner as EventStore
                val config = store.config
                // Events for the requested priority are loaded first. The remaining room is filled
                // from the other priorities in Priority.values() order. For example, a limit of
                // 200 with 150 loaded asks the next priority for at most 50.
                val batchSize = config.maxBatchSize
                val context = arg as EventContext
                val list = store.loadEvents(database, context, batchSize)
                for (priority in Priority.values()) {
                    // The requested priority was already loaded above.
                    if (priority != context.priority) {
                        val size = list.size
                        val remaining = config.maxBatchSize - size
                        // The loop stops once the batch is full.
                        if (remaining <= 0) break
                        list.addAll(store.loadEvents(database, context.withPriority(priority), remaining))
                    }
                }
                val map = HashMap<Long, HashSet<Metadata>>()
                // Builds the filter, e.g. ids 3, 7, 9 give "event_id IN (3,7,9)". A comma goes
                // only between ids.
                val builder = StringBuilder("event_id IN (")
                for (i in list.indices) {
                    builder.append(list[i].id)
                    if (i < list.size - 1) builder.append(',')
                }
                builder.append(')')
                val cursor = database.query(
                    "event_metadata",
                    arrayOf("event_id", "name", "value"),
                    builder.toString(),
                    null,
                    null,
                    null,
                    null,
                )
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        // Metadata rows are grouped per event id.
                        var set = map[eventId]
                        if (set == null) {
                            set = HashSet()
                            map[eventId] = set
                        }
                        set.add(Metadata(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    cursor.close()
                }
                // Events without metadata stay as loaded. Others are replaced in place by a copy
                // with the same id and context and the metadata added, so list order is kept.
                val iterator = list.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    if (!map.containsKey(event.id)) continue
                    val payloadBuilder = event.payload.toBuilder()
                    val eventId = event.id
                    val set = map[eventId]!!
                    for (metadata in set) {
                        payloadBuilder.addMetadata(metadata.name, metadata.value)
                    }
                    val payload = payloadBuilder.build()
                    iterator.set(Event(eventId, event.context, payload))
                }
                return list
            }
        }
    }

    fun bindInvalidation(emitter: Task) {
        val observer = c2_2(owner as Array<String>?, emitter)
        val disposable = emitter.disposable
        // The observer is registered only while the emitter is live. Its Action wrapper is stored
        // in the disposable.
        if (!disposable.isDisposed()) {
            val database = arg as RoomDatabase
            database.invalidationTracker.addObserver(observer)
            val action = Action(0, database, observer)
            val wrapper = Wrapper(action, 0)
            DisposableHelper.set(disposable, wrapper)
        }
        // Disposal is checked again because it may happen during registration; only a live emitter
        // gets the initial emit.
        if (!disposable.isDisposed()) {
            emitter.emit(Reason.INSTANCE)
        }
    }

    override fun run(): Any? {
        when (kind) {
            1 -> {
                val store = (owner as EventUploader).eventStore as EventStore
                val ids = arg as Iterable<*>
                // An empty id list runs no statement.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.joinIds(ids)
                    store.openDatabase().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = owner as EventUploader
                for ((key, value) in arg as Map<*, *>) {
                    // Each entry maps a transport name to an Int count of dropped events; other
                    // value types fail the cast.
                    val count = (value as Int).toLong()
                    val reason = FailureReason.INVALID_PAYLOD
                    (uploader.metricsStore as EventStore).recordDropped(count, reason, key as String?)
                }
                return null
            }
        }
    }

    override fun attachCompleter(completer: Completer<Any?>): Any? {
        return when (kind) {
            // The completer is settled through ActionLambda kind 0 when the job finishes; arg is returned as
            // the label.
            0 -> {
                val deferred = owner as Deferred<Any?>
                val callback = ActionLambda(0, completer, deferred)
                (deferred as Job).invokeOnCompletion(false, true, callback)
                arg
            }
            3 -> {
                val holder = owner as PreviewSurfaceHolder
                Logs.debug("TextureViewImpl", "Surface set on Preview.")
                val request = holder.surfaceRequest
                val executor = ExecutorsHolder.defaultExecutor()
                // The Callback receives the outcome of provideSurface and settles the completer.
                val callback = Callback(completer, 1)
                val surface = arg as Surface?
                request.provideSurface(surface, executor, callback)
                "provideSurface[request=" + holder.surfaceRequest + " surface=" + surface + "]"
            }
            7 -> {
                val provider = owner as androidx.camera.lifecycle.c
                val cameraX = arg as CameraXHolder?
                synchronized(provider.a) {
                    val chain = ChainedFuture.from(provider.c)
                    val step = Function(cameraX, 12)
                    val executor = ExecutorsHolder.defaultExecutor()
                    val chained = FutureCombiner.chain(chain, step, executor)
                    val completion = IncludedHeaderBinding(completer, cameraX, 7, false)
                    val listenerExecutor = ExecutorsHolder.defaultExecutor()
                    chained.addListener(WorkItem(0, chained, completion), listenerExecutor)
                    "ProcessCameraProvider-initializeCameraX"
                }
            }
            12 -> {
                val gate = owner as CameraSessionGate
                val task = Task2(gate, completer, 10, arg as ZoomValue?)
                (gate.executor as Executor).execute(task)
                "setZoomRatio"
            }
            14 -> {
                val cameraX = owner as CameraXHolder
                val executor: Executor = cameraX.executor
                // The start time is taken before the init task is queued and passed to Init.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(Init(cameraX, arg as Context?, executor, completer, elapsedRealtime, 1))
                "CameraX initInternal"
            }
            else -> {
                val request = owner as PreviewSurfaceRequest
                (arg as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
        }
    }

    override fun apply(input: Any?): ListenableFuture<Any?> {
        val list = input as List<*>
        val session = owner as CaptureSessionStateHolder
        Logs.debug("SyncCaptureSessionBase", "[" + session + "] getSurface...done")
        val result: Failed
        // A null entry means a surface closed. The DeferrableSurface at the same index in arg is
        // reported, and only the first null is used. This is checked before the empty case.
        if (list.contains(null)) {
            val indexOf = list.indexOf(null)
            val surface = (arg as List<*>)[indexOf] as DeferrableSurface?
            val e = DeferrableSurface.SurfaceClosedException("Surface closed", surface)
            result = Failed(e, 1)
        } else if (list.isEmpty()) {
            val e = IllegalArgumentException("Unable to open capture session without surfaces")
            result = Failed(e, 1)
        } else {
            // A list with no nulls that is not empty passes through as an immediate result.
            result = FutureCombiner.immediate(list)
        }
        return result
    }
}
