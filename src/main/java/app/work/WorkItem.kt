/*
 * A single Runnable whose integer kind selects one of many unrelated jobs, with payload and target
 * holding that job's operands and each branch of run casting them to its own types. The
 * convenience constructors fix the kind and the operand order for some common jobs; other callers
 * pass kind, payload and target directly. Jobs include delivering task results to listeners,
 * completing futures, serial execution, RecyclerView-style change animations, HTTP/2 frame
 * reading, measurement service operations, IPC connection setup and a coroutine task loop. Kind 22
 * reassigns payload as it drains a queue, and kind 14 can post this same instance again, so the
 * fields may change between runs.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.work

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import androidx.fragment.app.EffectOperation
import androidx.fragment.app.EffectsController
import animation.BatchInfo
import animation.ChangeAnimationListener
import animation.ChangeAnimator
import api.ApiConnection
import api.ApiKey
import api.ApiManager
import api.PostQueue
import bridge.InterceptorProxy
import calls.ServiceCall
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.mlkit.common.MlKitException
import common.AccountAccessor
import com.google.android.gms.common.internal.Preconditions
import connect.ConnectionSession
import core.EventDispatcher
import core.MainThread
import kotlinx.coroutines.handleCoroutineException
import dispatch.TaskQueue
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import events.EventBus
import androidx.core.util.Consumer
import com.google.common.util.concurrent.ListenableFuture
import okhttp3.internal.http2.ErrorCode
import http2.EventHandler
import http2.FrameReader
import okhttp3.internal.closeQuietly
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import android.app.Application.ActivityLifecycleCallbacks
import measurement.ComponentProvider
import measurement.ConditionalProperty
import app.core.ConsentType
import measurement.HandleLifecycle
import measurement.MeasurementFrontend
import measurement.MeasurementQueue
import measurement.MeasurementRuntime
import measurement.MeasurementServiceApi
import measurement.ServiceConnectionHandler
import measurement.TriggerEntry
import measurement.UserPropertyParcel
import messaging.ConnectionTask
import messaging.IpcConnection
import model.Event
import remote.RemoteClient
import scheduler.ScheduledTask
import scheduler.TaskScheduler
import com.google.android.gms.common.ConnectionResult
import tasks.ListenerHolder
import tasks.CallableFuture
import com.google.android.gms.tasks.OnCompleteListener
import tasks.ContinuationRunner
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnSuccessListener
import tasks.TaskState
import threads.SerialRunner

/**
 * kind picks the branch in run; payload and target carry the operands, and a cast in that branch
 * throws if they do not match what the kind expects.
 */
class WorkItem(val kind: Int, var payload: Any?, var target: Any?) : Runnable {

    /**
     * Fixes kind 16 with both operands null; branch 16 casts payload to a non-null
     * MeasurementFrontend, so payload has to be assigned before run is called.
     */
    constructor() : this(16, null, null)

    /**
     * Takes target first and kind third, and reorders them into the primary constructor's (kind,
     * payload, target).
     */
    constructor(target: Any?, payload: Any?, kind: Int, flag: Boolean) : this(kind, payload, target)

    /**
     * Kind 2: the reader is the payload and the connection is the target, as branch 2 expects.
     */
    constructor(connection: EventHandler, reader: FrameReader) : this(2, reader, connection)

    /**
     * Kind 8 gets its own fresh PostQueue; each run removes and delivers exactly one post from it.
     */
    constructor(bus: EventBus) : this(8, PostQueue(4, false), bus)

    /**
     * The listener is read and called under the holder's lock, so a listener cleared under the
     * same lock is either called in full or not at all; a null listener makes this a no-op.
     */
    private fun completeTask() {
        val bridge = target as ListenerHolder
        synchronized(bridge.lock) {
            (bridge.listener as OnCompleteListener<Any?>?)?.onComplete(payload as Task<Any?>)
        }
    }

    /**
     * Same locking as completeTask, but only the task's result value is handed to the success
     * listener.
     */
    private fun notifySuccess() {
        val bridge = target as ListenerHolder
        synchronized(bridge.lock) {
            (bridge.listener as OnSuccessListener<Any?>?)?.onSuccess((payload as Task<*>).result)
        }
    }

    /**
     * Runs under the session's monitor; it first clears the connecting flag, then returns early if
     * the client is already connected so an existing service is not replaced. Otherwise it
     * installs the service, restarts the timeout and flushes queued work; the service must be set
     * before flushQueue so the queued calls have somewhere to go.
     */
    private fun onConnected() {
        val session = target as ServiceConnectionHandler
        synchronized(session) {
            session.connecting = false
            if (session.client.isConnected()) return
            session.client.logger().verbose.log("Connected to remote service")
            val host = session.client
            val service = payload as MeasurementServiceApi
            host.checkOnWorkerThread()
            Preconditions.checkNotNull(service)
            host.service = service
            host.resetTimeout()
            host.flushQueue()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            24 -> completeTask()
            25 -> notifySuccess()

            10 -> {
                val dispatcher = target as EventDispatcher
                dispatcher.listener.onEvent(payload as Event)
            }

            // Kind 0: reads a finished future's value. An ExecutionException is unwrapped to its
            // cause, or reported itself if the cause is null. onSuccess is called outside the try,
            // so an exception thrown by the callback is not turned into onFailure.
            0 -> {
                val callback = target as camerax.FutureCallback
                val value = try {
                    FutureCombiner.doneValue(payload as Future<*>)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause ?: e)
                    return
                } catch (e: RuntimeException) {
                    callback.onFailure(e)
                    return
                } catch (e: Error) {
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(value)
            }

            // Kind 1: forwards the input future's outcome to the completer. Cancellation becomes
            // cancel(false), which does not interrupt. The finally drops the inputFuture reference
            // on every path, including a failure.
            1 -> {
                val chain = target as ChainedFuture
                try {
                    val computed = FutureCombiner.awaitValue(payload as ListenableFuture<*>)
                    chain.completer?.set(computed)
                } catch (e: CancellationException) {
                    chain.cancel(false)
                } catch (cause: ExecutionException) {
                    chain.completer?.setException(cause.cause!!)
                } finally {
                    chain.inputFuture = null
                }
            }

            // Kind 3: an MlKitException reaches the future unchanged; any other Exception is
            // wrapped in a generic MlKitException. Errors are not caught and propagate out of run.
            3 -> {
                val callable = payload as Callable<*>
                val future = target as CallableFuture<Any?>
                val result = try {
                    callable.call()
                } catch (e: MlKitException) {
                    future.fail(e)
                    return
                } catch (e: Exception) {
                    future.fail(MlKitException("Internal error has occurred when executing ML Kit tasks", e))
                    return
                }
                future.complete(result)
            }

            // getAndSet atomically claims the runner for this thread, and checkState fails if
            // another thread already held it. The slot must be released before runNext, or the
            // next task would fail the same check.
            4 -> {
                val runner = payload as SerialRunner
                Preconditions.checkState(
                    (runner.runningThread as AtomicReference<Thread?>).getAndSet(Thread.currentThread()) == null,
                )
                val task = target as Runnable
                try {
                    task.run()
                } catch (e: Throwable) {
                    try {
                        (runner.runningThread as AtomicReference<Thread?>).set(null)
                        runner.runNext()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                (runner.runningThread as AtomicReference<Thread?>).set(null)
                runner.runNext()
            }

            // Kind 5: for each change, the old view slides by the move delta while fading to 0,
            // and the new view slides from its offset back to 0 while fading to 1. Example:
            // fromX=10 and toX=50 give the old view translationX 40. Each holder is added to
            // changeAnimations before its animation starts, and its listener gets 0 for the old
            // view or 1 for the new view.
            5 -> {
                val batch = payload as ArrayList<BatchInfo>
                val root = target as ChangeAnimator
                for (info in batch) {
                    val fromHolder = info.oldHolder
                    val fromView = fromHolder?.itemView
                    val toHolder = info.newHolder
                    val toView = toHolder?.itemView
                    val activeAnimations = root.changeAnimations
                    val duration = root.changeDuration
                    if (fromView != null) {
                        val fromAnimator = fromView.animate().setDuration(duration)
                        activeAnimations.add(info.oldHolder)
                        fromAnimator.translationX((info.toX - info.fromX).toFloat())
                        fromAnimator.translationY((info.toY - info.fromY).toFloat())
                        fromAnimator.alpha(0f)
                            .setListener(ChangeAnimationListener(root, info, fromAnimator, fromView, 0))
                            .start()
                    }
                    if (toView != null) {
                        val toAnimator = toView.animate()
                        activeAnimations.add(info.newHolder)
                        toAnimator.translationX(0f)
                            .translationY(0f)
                            .setDuration(duration)
                            .alpha(1f)
                            .setListener(ChangeAnimationListener(root, info, toAnimator, toView, 1))
                            .start()
                    }
                }
                // The batch is emptied only after every animation has started, then dropped from
                // the animator's pending list.
                batch.clear()
                root.pendingChanges.remove(batch)
            }

            // Kind 8: delivers one post per run; an empty queue is treated as an error rather than
            // ignored.
            8 -> {
                val post = (payload as PostQueue).poll()
                    ?: throw IllegalStateException("No pending post available")
                (target as EventBus).invokeSubscriber(post)
            }

            9 -> {
                (payload as Application).unregisterActivityLifecycleCallbacks(
                    target as ActivityLifecycleCallbacks
                )
            }

            // Kind 17: clears a conditional user property on the worker thread after
            // initialization. The bundle must contain a non-empty "name". When measurement is
            // disabled it only logs and returns.
            17 -> {
                val frontend = target as MeasurementFrontend
                frontend.checkOnWorkerThread()
                frontend.checkInitialized()
                val bundle = payload as Bundle
                Preconditions.checkNotNull(bundle)
                val name = bundle.getString("name")
                Preconditions.checkNotEmpty(name)
                val host = frontend.host as MeasurementRuntime
                if (!host.isEnabled()) {
                    frontend.logger().debug.log("Conditional property not cleared since app measurement is disabled")
                    return
                }
                val property = UserPropertyParcel(0L, null, name, "")
                // If the expired event cannot be built from the bundle's name and params, the
                // IllegalArgumentException ends the job silently and nothing is sent.
                val expiredEvent = try {
                    val utils = frontend.utils()
                    bundle.getString("app_id")
                    utils.createEvent(
                        bundle.getString("expired_event_name"),
                        bundle.getBundle("expired_event_params"),
                        "",
                        bundle.getLong("creation_timestamp"),
                        true,
                    )
                } catch (e: IllegalArgumentException) {
                    return
                }
                // Copies app id, creation timestamp, active flag, trigger event name, trigger
                // timeout and time to live from the bundle; the two null slots are left empty for
                // this clear request.
                val conditional = ConditionalProperty(
                    bundle.getString("app_id"),
                    "",
                    property,
                    bundle.getLong("creation_timestamp"),
                    bundle.getBoolean("active"),
                    bundle.getString("trigger_event_name"),
                    null,
                    bundle.getLong("trigger_timeout"),
                    null,
                    bundle.getLong("time_to_live"),
                    expiredEvent,
                )
                host.serviceClient().sendConditionalProperty(conditional)
            }

            // Kind 18: the session id is null when analytics storage consent is denied, when the
            // session has expired at the current time, or when the stored id is 0. Example:
            // consent granted, session live and stored id 42 send 42; stored id 0 sends null.
            18 -> {
                val frontend = target as MeasurementFrontend
                val sessions = frontend.sessionManager()
                val sessionId: Long?
                if (!sessions.storage().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    sessions.logger().info.log(
                        "Analytics storage consent denied; will not get session id",
                    )
                    sessionId = null
                } else {
                    val storage = sessions.storage()
                    sessionId = if (!storage.isSessionExpired(System.currentTimeMillis()) &&
                        sessions.storage().sessionIdPref.get() != 0L
                    ) {
                        sessions.storage().sessionIdPref.get()
                    } else {
                        null
                    }
                }
                val host = frontend.host as MeasurementRuntime
                val receiver = payload as com.google.android.gms.internal.measurement.BundleReceiver
                // A non-null id goes out through utils.sendLong; null is delivered directly, and a
                // RemoteException from the receiver is only logged.
                if (sessionId != null) {
                    val utils = host.utils
                    MeasurementRuntime.requireUtils(utils)
                    utils.sendLong(receiver, sessionId)
                } else {
                    try {
                        receiver.receive(null)
                    } catch (e: RemoteException) {
                        val logs = host.logs
                        MeasurementRuntime.requireLogger(logs)
                        logs.error.logWithCause(e, "getSessionId failed with exception")
                    }
                }
            }

            // Kind 2: reads the preface, then frames until nextFrame returns false. A clean end
            // closes the connection with NO_ERROR and streams with CANCEL; an IOException uses
            // PROTOCOL_ERROR for both; any other exception keeps the INTERNAL_ERROR defaults,
            // because the finally still closes the connection before closing the reader.
            2 -> {
                val connection = target as EventHandler
                val reader = payload as FrameReader
                var connectionCode = ErrorCode.INTERNAL_ERROR
                var streamCode = ErrorCode.INTERNAL_ERROR
                var failure: IOException? = null
                try {
                    reader.readPreface(connection)
                    while (reader.nextFrame(false, connection)) {
                    }
                    connectionCode = ErrorCode.NO_ERROR
                    streamCode = ErrorCode.CANCEL
                } catch (e: IOException) {
                    failure = e
                    connectionCode = ErrorCode.PROTOCOL_ERROR
                    streamCode = ErrorCode.PROTOCOL_ERROR
                } finally {
                    connection.close(connectionCode, streamCode, failure)
                    reader.closeQuietly()
                }
            }

            13 -> {
                (payload as Consumer<Any?>).accept(target)
            }

            // Kind 7: if the connection for this key is no longer registered, the result is
            // dropped. A result with error code 0 marks the session ready and fetches the remote
            // service; any other code is passed to onConnectionFailed.
            7 -> {
                val session = target as ConnectionSession
                val connection = (session.manager as ApiManager).connections.get(session.key as ApiKey) as ApiConnection?
                if (connection != null) {
                    val item = payload as ConnectionResult
                    if (item.errorCode == 0) {
                        session.ready = true
                        val client = session.client as RemoteClient
                        // Clients that need an account fetch the service only when an account
                        // accessor is present, using the session's scopes; other clients use their
                        // own scopes with no accessor.
                        if (client.requiresAccount()) {
                            if (session.ready) {
                                val accessor = session.accessor as AccountAccessor?
                                if (accessor != null) {
                                    client.getRemoteService(accessor, session.scopes as Set<Nothing>)
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.getScopes())
                            } catch (e: SecurityException) {
                                Log.e(
                                    "GoogleApiManager",
                                    "Failed to get service from broker. ",
                                    e,
                                )
                                client.disconnect("Failed to get service from broker.")
                                connection.onConnectionFailed(ConnectionResult(10), null)
                            }
                        }
                    } else {
                        connection.onConnectionFailed(item, null)
                    }
                }
            }

            // Kind 16: runs only on API level 30 and above; below that the entries are ignored.
            // After filtering, processTriggers runs even if nothing was added. Example: a recorded
            // timestamp of 500 for a source skips an entry at 400 and queues one at 600.
            16 -> {
                val frontend = payload as MeasurementFrontend
                frontend.checkOnWorkerThread()
                if (Build.VERSION.SDK_INT >= 30) {
                    val timestamps = frontend.storage().triggerTimestamps()
                    val entries = target as List<TriggerEntry>
                    for (entry in entries) {
                        // Skip entries already recorded at or after their timestamp
                        if (timestamps.contains(entry.source) &&
                            (timestamps.get(entry.source) as Long) >= entry.timestamp
                        ) {
                            continue
                        }
                        frontend.pendingTriggers().add(entry)
                    }
                    frontend.processTriggers()
                }
            }

            // Kind 6: runs under the connection's lock. A null binder or a RemoteException while
            // wrapping the binder fails the connection with code 0. On success the state moves to
            // 2 before a ConnectionTask is queued on the client's executor.
            6 -> {
                val dataHandler = payload as IpcConnection
                val binder = target as IBinder?
                synchronized(dataHandler) {
                    if (binder == null) {
                        dataHandler.fail(0, "Null service connection")
                        return
                    }
                    try {
                        dataHandler.messenger = c2_2(binder)
                    } catch (throwable: RemoteException) {
                        dataHandler.fail(0, throwable.message)
                        return
                    }
                    dataHandler.state = 2
                    (dataHandler.client.executor as ScheduledExecutorService).execute(
                        ConnectionTask(dataHandler, 0),
                    )
                }
            }

            // Kind 15: builds app metadata on the worker thread and enqueues a service call with
            // code 12 that answers through the given receiver.
            15 -> {
                val service = target as AppMeasurementDynamiteService
                val client = service.runtime.serviceClient()
                client.checkOnWorkerThread()
                client.checkInitialized()
                val metadata = client.createAppMetadata(false)
                client.enqueue(
                    ServiceCall(client, metadata, 12, payload as com.google.android.gms.internal.measurement.BundleReceiver)
                )
            }

            // Kind 14: on the main thread this same item is posted to the component's scheduler
            // and the handle is not touched. scheduledAt is zeroed before execute, so a handle
            // already zeroed is skipped and a second run does not execute it again.
            14 -> {
                val component = payload as ComponentProvider
                component.prepare()
                if (MainThread.isCurrent()) {
                    component.scheduler().post(this)
                    return
                }
                val handle = target as HandleLifecycle
                val wasScheduled = handle.scheduledAt != 0L
                handle.scheduledAt = 0L
                if (wasScheduled) {
                    handle.execute()
                }
            }

            // Kind 12: schedules the task and swaps the handle into the task's slot;
            // DisposableHelper.replace does not dispose the previous handle, and disposes the new
            // one if the slot is already disposed.
            12 -> {
                val task = payload as ScheduledTask
                val slot = task.slot
                val handle = (target as TaskScheduler).schedule(task)
                DisposableHelper.replace(slot, handle)
            }

            // Kind 11: drops the operation from both the pending and running lists; removing it
            // from a list that does not hold it changes nothing.
            11 -> {
                val controller = target as EffectsController
                val operations = controller.pendingOperations
                val operation = payload as EffectOperation
                operations.remove(operation)
                controller.runningOperations.remove(operation)
            }

            // Kind 19: a null interceptor clears the current one, and setting the same instance
            // again is allowed. A different non-null interceptor is accepted only when none is
            // set; otherwise checkState throws.
            19 -> {
                val frontend = (target as AppMeasurementDynamiteService).runtime.frontend
                MeasurementRuntime.requireFrontend(frontend)
                frontend.checkOnWorkerThread()
                frontend.checkInitialized()
                val next = payload as InterceptorProxy?
                if (next != null) {
                    val current = frontend.eventInterceptor
                    if (next !== current) {
                        Preconditions.checkState(
                            current == null,
                            "EventInterceptor already set.",
                        )
                    }
                }
                frontend.eventInterceptor = next
            }

            20 -> onConnected()

            // Kind 21: creates the pending list on first use, appends the target runnable and runs
            // the pending tasks on the worker thread.
            21 -> {
                val queue = payload as MeasurementQueue
                queue.ensureInitialized()
                queue.scheduler().checkOnWorkerThread()
                if (queue.pendingTasks == null) {
                    queue.pendingTasks = ArrayList()
                }
                queue.pendingTasks.add(target as Runnable)
                queue.runPendingTasks()
            }

            // Kind 22: each task's exception goes to the coroutine exception handler, so one
            // failure does not stop the loop. Each next task is stored in payload, so a
            // re-dispatched item resumes with it. The first 16 tasks run without asking the
            // dispatcher; from then on it is asked after every task and, if it needs dispatch,
            // this item is handed back to it. Example: after the 16th task, if a 17th exists and
            // dispatch is needed, the 17th runs in a later dispatch.
            22 -> {
                var localDepth = 0
                while (true) {
                    try {
                        (payload as Runnable).run()
                    } catch (e: Throwable) {
                        handleCoroutineException(EmptyCoroutineContext, e)
                    }
                    val container = target as TaskQueue
                    val next = container.nextTask() ?: return
                    payload = next
                    if (++localDepth < 16) continue
                    // After a batch of tasks, hand the rest back to the dispatcher if it asks for it
                    val dispatcher = container.dispatcher
                    if (dispatcher.isDispatchNeeded()) {
                        dispatcher.dispatch(container, this)
                        return
                    }
                }
            }

            // Kind 23: a canceled source task cancels the result without calling the continuation.
            // A RuntimeExecutionException from the continuation is unwrapped to its cause when
            // that cause is an Exception.
            23 -> {
                val task = payload as Task<Any?>
                if ((task as TaskState).canceled) {
                    (target as ContinuationRunner).result.setCanceled()
                } else {
                    val runner = target as ContinuationRunner
                    val value = try {
                        runner.continuation.then(task)
                    } catch (e: RuntimeExecutionException) {
                        if (e.cause is Exception) {
                            runner.result.setError(e.cause as Exception)
                            return
                        }
                        runner.result.setError(e)
                        return
                    } catch (e: Exception) {
                        runner.result.setError(e)
                        return
                    }
                    runner.result.setResult(value)
                }
            }

            else -> {
                (payload as TaskState).let { promise ->
                    try {
                        // Any unmatched kind: calls the target callable and completes the payload
                        // promise. Exceptions are set as they are; other Throwables are wrapped in
                        // RuntimeException first.
                        promise.setResult((target as Callable<*>).call())
                    } catch (e: Exception) {
                        promise.setError(e)
                    } catch (t: Throwable) {
                        promise.setError(RuntimeException(t))
                    }
                }
            }
        }
    }

    /**
     * Only kind 0 gets a custom string: the simple class name, a comma and the callback's own
     * string, or "null" when there is no callback.
     */
    override fun toString(): String {
        if (kind != 0) return super.toString()
        return WorkItem::class.java.simpleName + "," +
            (target as camerax.FutureCallback?)
    }
}
