/*
 * Runs one job chosen by the integer kind fixed at construction: cases 0 through 24 each have
 * their own branch in run, and every other value takes the default branch. The untyped fields
 * first and second carry that job's two operands, and each branch casts them to the types it
 * needs. Several branches read the outcome of a finished future or Task and pass its value,
 * failure or cancellation on to a callback. Others finish IPC and sign-in work, stop an activity
 * through reflection, settle a swipe, drain a reference queue, or carry out the measurement
 * runtime's start-up, consent, identity and service-connection steps. Measurement branches such as
 * kinds 12, 13, 17 and 20 check that they run on the worker thread before touching shared runtime
 * state.
 */
package app.tasks2;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.cloudmessaging.zzp;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.behavior.SwipeDirections;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.core.content.res.ResourcesCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import api.RemoteApiClient;
import apiclient.SignInCoordinator;
import barcode.BarcodeOptionsMapper;
import barcode.BarcodeScannerClient;
import caches.ModelCache;
import caches.ResultCache;
import common.AccountAccessor;
import common.AccountAccessorProxy;
import common.AccountAccessorStub;
import common.ResolveAccountResponse;
import core.InfoBuilder;
import core.WorkerComponent;
import dispatch.MultipurposeCallback;
import eventlog.EventDetails;
import events.EventPayload;
import executors.InlineExecutor;
import futureaccess.FailureAccessible;
import futures.FutureFailure;
import futures.ObservableFutureTask;
import futures.SettableFutureBase;
import futures.TrustedSettableFuture;
import instantapps.InstantAppChecker;
import ipc.MessengerConnection;
import ipc.PendingRequest;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import loading.LoadedResult;
import loading.ResultHolder;
import logtasks.LogEventTask;
import measurement.AppIdentity;
import measurement.AppMetadata;
import measurement.ConditionalProperty;
import measurement.ConsentState;
import measurement.ConsentSyncTask;
import app.core.ConsentType;
import measurement.ConsentValue;
import measurement.DmaConsent;
import measurement.EventManager;
import measurement.EventStore;
import measurement.Flags;
import measurement.InitParams;
import measurement.InstallReferrerClient;
import measurement.InstallReferrerRequest;
import measurement.LifecycleTracker;
import measurement.LongPreference;
import measurement.MeasurementConfig;
import measurement.MeasurementEngine;
import measurement.MeasurementLogger;
import measurement.MeasurementPrefs;
import measurement.MeasurementRuntime;
import measurement.MeasurementServiceApi;
import measurement.MeasurementServiceImpl;
import measurement.MeasurementUtils;
import measurement.ScreenInfo;
import measurement.ServiceClient;
import measurement.ServiceConnectionHandler;
import measurement.SessionTracker;
import measurement.TcfPrefListener;
import measurement.TcfUpdateTask;
import measurement.TriggerUriEntry;
import measurement.TriggerWorker;
import measurement.WorkerThread;
import receivercompat.Api26ReceiverRegistrar;
import receivercompat.Api33ReceiverRegistrar;
import receivers.TriggerBroadcastReceiver;
import recreation.ActivityRecreatorSupport;
import recreation.RecreationCallbacks;
import runnables.ServiceTask;
import shared.ApiConnectionCallbacks;
import shared.LogChannel;
import signin.SignInResponse;
import tasks.ChainedTaskCallback;
import tasks.ContinueWithTaskListener;
import tasks.TaskExecutorHolder;
import tostring.ToStringNode;
import app.dispatch.MultiTypeHandler;
import util.BackgroundExecutor;
import util.CleanupReference;
import util.StringPreference;
import viewsupport.ViewSupport;

/**
 * Because first and second are plain mutable fields, a runner can be built empty and filled in
 * later. The branch for kind decides what each field must hold when run is called.
 */
public final class TaskRunner implements Runnable {

    // the running type
    public final int kind;

    /**
     * Operand whose type depends on kind, for example a Future in kinds 0 and 22, a View in kind
     * 1, a ReferenceQueue in kind 2 and a completed Task in kinds 23, 24 and the default. A value
     * of the wrong type fails with ClassCastException when run casts it.
     */
    public Object first;
    /**
     * Second operand, usually the object that receives the outcome: a callback, client, handler or
     * runtime. Kind 6 copies it into the callbacks object held in first, and kind 9 treats it as
     * the Throwable to resume with.
     */
    public Object second;

    /**
     * Kind 15 with both operands null. Before run is called, first must be set to an EventManager
     * and second to the new instance id String, because that branch reads the runtime through
     * first.
     */
    public TaskRunner() {
        this.kind = 15;
    }

    /**
     * Drops one reference to the scanner held in first and resolves the TaskCompletionSource in
     * second. Only the call that brings refCount to zero releases the engine and logs a close
     * event. With refCount 2, the first call leaves 1 and only clears the caches; the second
     * reaches 0 and does the full release. A count below zero fails checkState with
     * IllegalStateException, so releasing more often than acquiring throws before the completion
     * is set.
     */
    private final void releaseScanner() {
        BarcodeScannerClient scanner = (BarcodeScannerClient) this.first;
        TaskCompletionSource completion = (TaskCompletionSource) this.second;
        int remaining = scanner.refCount.decrementAndGet();
        Preconditions.checkState(remaining >= 0);
        if (remaining == 0) {
            // The engine release, the static release marker and the close event all happen while
            // the scanner's monitor is held, so any other code locking the scanner sees them
            // together.
            synchronized (scanner) {
                scanner.engine.release();
                BarcodeScannerClient.wasReleased = true;
                EventDetails details = new EventDetails();
                // The close event records which model variant was in use, picked from
                // useThickModel.
                ModelType modelType = scanner.useThickModel ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
                EventLogger eventLogger = scanner.eventLogger;
                details.modelType = modelType;
                InfoBuilder infoBuilder = new InfoBuilder(9);
                infoBuilder.details = BarcodeOptionsMapper.convert(scanner.options);
                details.optionsInfo = new OptionsInfo(infoBuilder);
                EventPayload payload = new EventPayload(details, 0);
                EventName eventName = EventName.ON_DEVICE_BARCODE_CLOSE;
                String loggingKey = eventLogger.getLoggingKey();
                // The event is handed to the background executor along with the logger's current
                // key, so the release path does not wait for logging to finish.
                BackgroundExecutor.INSTANCE.execute(new LogEventTask(eventLogger, payload, eventName, loggingKey, 1));
            }
            // The loaded flag is cleared after the monitor is left, and only on the zero-count
            // path.
            scanner.loaded.set(false);
        }
        // Both caches are emptied on every call, including calls that leave other references
        // alive.
        ModelCache.entries.clear();
        ResultCache.entries.clear();
        // Resolved last, with null, so listeners run after the engine release and cache clearing.
        // TaskCompletionSource.setResult throws IllegalStateException if this source was already
        // completed.
        completion.setResult(null);
    }

    /**
     * Fails a pending IPC request that has gone unanswered. First is the connection, and second is
     * the request whose id keys pendingRequests.
     */
    private final void timeOutRequest() {
        MessengerConnection connection = (MessengerConnection) this.first;
        int requestId = ((PendingRequest) this.second).id;
        // The connection's monitor is held while the request is looked up, removed and failed. Any
        // other code locking the connection therefore sees the request either still pending or
        // already failed.
        synchronized (connection) {
            PendingRequest request = (PendingRequest) connection.pendingRequests.get(requestId);
            // A null entry means the request is no longer pending, and then nothing happens.
            if (request != null) {
                Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                connection.pendingRequests.remove(requestId);
                request.fail(new zzp(3, "Timed out waiting for response"));
                // After the request is dropped, maybeDisconnect decides whether the connection
                // closes.
                connection.maybeDisconnect();
            }
        }
    }

    /**
     * Copies the outcome of the load task in first into the ResultHolder in second, under the
     * holder's lock.
     */
    private final void storeLoadedResult() {
        ResultHolder holder = (ResultHolder) this.second;
        FutureTask task = (ObservableFutureTask) this.first;
        synchronized (holder.lock) {
            try {
                // FutureTask.get blocks until the task finishes; on success the new result
                // replaces holder.result.
                holder.result = (LoadedResult) task.get();
            } catch (InterruptedException interruptedException) {
                // The interruption is not swallowed: the thread's interrupt flag is set again so
                // code further up can still see it.
                Thread.currentThread().interrupt();
            } catch (Exception exception) {
                // a failed load keeps the previous result
            } finally {
                // pending is cleared only while it still points at this task. If a newer load has
                // since been stored in pending, it is left in place.
                if (holder.pending == task) {
                    holder.pending = null;
                }
            }
        }
    }

    /**
     * Finishes a service bind: second is the handler and first the bound service interface.
     * connecting is cleared under the handler's monitor whether or not the client was already
     * connected.
     */
    private final void onServiceConnected() {
        ServiceConnectionHandler handler = (ServiceConnectionHandler) this.second;
        synchronized (handler) {
            handler.connecting = false;
            // An already connected client keeps its existing service, and this binding is ignored.
            if (!handler.client.isConnected()) {
                handler.client.getLogger().verbose.log("Connected to service");
                ServiceClient client = handler.client;
                MeasurementServiceApi service = (MeasurementServiceApi) this.first;
                // Must run on the measurement worker thread. checkNotNull throws
                // NullPointerException for a null service before anything is stored.
                client.checkOnWorkerThread();
                Preconditions.checkNotNull(service);
                // The service is stored before runQueuedTasks is called, so queued work runs with
                // it in place. The idle timer restarts for the new connection.
                client.service = service;
                client.restartIdleTimer();
                client.runQueuedTasks();
            }
        }
    }

    /**
     * Handles the end of one trigger URI registration. First is the finished Future; second is a
     * callback whose primary is the TriggerUriEntry and whose secondary is the EventManager.
     * Failures go to callback.onFailure and stop here, while success records the result and starts
     * the next registration.
     */
    private final void onTriggerRegistrationDone() {
        Future future = (Future) this.first;
        boolean failureAccessible = future instanceof FailureAccessible;
        MultipurposeCallback callback = (MultipurposeCallback) this.second;
        // Fast path: a trusted settable future that already holds a FutureFailure exposes its
        // cause directly, so no get call is made.
        if (failureAccessible) {
            SettableFutureBase settable = (SettableFutureBase) (FailureAccessible) future;
            Object value;
            Throwable failure;
            if (settable instanceof TrustedSettableFuture && (value = settable.value) instanceof FutureFailure) {
                failure = ((FutureFailure) value).cause;
            } else {
                failure = null;
            }
            if (failure != null) {
                callback.onFailure(failure);
                return;
            }
        }
        try {
            // getDone extracts the value. An ExecutionException is unwrapped to its cause, while a
            // RuntimeException or Error, including a CancellationException, is passed on
            // unchanged.
            FutureUtils.getDone(future);
        } catch (ExecutionException executionException) {
            callback.onFailure(executionException.getCause());
            return;
        } catch (RuntimeException | Error throwable) {
            callback.onFailure(throwable);
            return;
        }
        EventManager manager = (EventManager) callback.secondary;
        manager.checkOnWorkerThread();
        // The TRIGGER_URI_TIMESTAMPS flag picks between two success paths. Both clear
        // registeringTrigger and call registerNextTrigger, so the registration queue keeps
        // advancing either way.
        boolean recordTimestamps = ((MeasurementRuntime) manager.runtime).config.isEnabled(null, Flags.TRIGGER_URI_TIMESTAMPS);
        TriggerUriEntry entry = (TriggerUriEntry) callback.primary;
        if (recordTimestamps) {
            WorkerComponent component = (EventManager) callback.secondary;
            // The sparse array is keyed by the entry's source, so a later success for the same
            // source overwrites its timestamp. The whole array is then written back to storage.
            SparseArray timestamps = component.getStorage().getTriggerUriTimestamps();
            TriggerUriEntry registered = (TriggerUriEntry) callback.primary;
            timestamps.put(registered.source, registered.timestamp);
            component.getStorage().setTriggerUriTimestamps(timestamps);
            manager.registeringTrigger = false;
            // Only the timestamp path resets the retry level to 1 after a success, and it logs
            // before moving on to the next trigger rather than after.
            manager.triggerRetryLevel = 1;
            MeasurementLogger logger = manager.getLogger();
            String uri = entry.uri;
            logger.debug.logValue(uri, "Successfully registered trigger URI");
            manager.registerNextTrigger();
        } else {
            manager.registeringTrigger = false;
            manager.registerNextTrigger();
            MeasurementLogger logger = manager.getLogger();
            String uri = entry.uri;
            logger.debug.logValue(uri, "registerTriggerAsync ran. uri");
        }
    }

    /**
     * Runs a continueWithTask continuation on the finished Task in first and wires the Task it
     * returns to the ContinueWithTaskListener in second.
     */
    private final void continueWithTask() {
        ContinueWithTaskListener callback = (ContinueWithTaskListener) this.second;
        Task next;
        try {
            // The continuation receives the antecedent Task itself, not its result, so it runs
            // whether that Task succeeded, failed or was canceled.
            next = (Task) callback.continuation.apply((Task) this.first);
        } catch (RuntimeExecutionException runtimeExecutionException) {
            // Task.getResult throws a RuntimeExecutionException for a failed task. It is unwrapped
            // when its cause is an Exception; otherwise the wrapper itself becomes the result
            // task's exception.
            if (runtimeExecutionException.getCause() instanceof Exception) {
                callback.resultTask.setException((Exception) runtimeExecutionException.getCause());
                return;
            }
            callback.resultTask.setException(runtimeExecutionException);
            return;
        } catch (Exception exception) {
            callback.resultTask.setException(exception);
            return;
        }
        // A null Task from the continuation is reported through the listener as a
        // NullPointerException rather than being dereferenced.
        if (next == null) {
            callback.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The listener is attached for success, failure and cancellation, so it is called
        // whichever way the returned Task ends.
        InlineExecutor executor = TaskExecutorHolder.immediate;
        next.addOnSuccessListener(executor, callback);
        next.addOnFailureListener(executor, callback);
        next.addOnCanceledListener(executor, callback);
    }

    /**
     * Delivers the failure of the Task in first to the OnFailureListener held by the
     * ChainedTaskCallback in second.
     */
    private final void notifyFailure() {
        // The listener is read and called while the callback's target monitor is held. A null
        // listener means nothing is delivered.
        synchronized (((ChainedTaskCallback) this.second).target) {
            OnFailureListener listener = (OnFailureListener) ((ChainedTaskCallback) this.second).listener;
            if (listener != null) {
                // The Task must have failed: checkNotNull throws NullPointerException when
                // getException returns null.
                Exception failure = ((Task) this.first).getException();
                Preconditions.checkNotNull(failure);
                listener.onFailure(failure);
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts first and second to the types its job needs. Branches that end with
        // return skip the break but have the same effect.
        switch (this.kind) {
            // Reports a finished ListenableFuture carrying a Float progress value to the
            // ResultCallback in second. It takes the failure fast path when the future is a
            // DirectFuture that already holds a FailedValue.
            case 0: {
                FutureBase future = (FutureBase) (ListenableFuture) (Future) this.first;
                Throwable failure;
                Object value;
                if (future instanceof DirectFuture && (value = future.value) instanceof FailedValue) {
                    failure = ((FailedValue) value).cause;
                } else {
                    failure = null;
                }
                if (failure == null) {
                    Object result;
                    try {
                        Future done = (Future) this.first;
                        // The value may only be read once the future is done. The
                        // IllegalStateException thrown here is caught by the Throwable clause
                        // below and reported through onFailure, so it does not escape run.
                        if (!done.isDone()) {
                            String message = MessageFormatter.format("Future was expected to be done: %s", done);
                            throw new IllegalStateException(message);
                        }
                        boolean interrupted = false;
                        try {
                            // get is retried after each interruption so the value of a done future
                            // is still read. The interrupt flag is set again afterwards in the
                            // finally block.
                            while (true) {
                                try {
                                    result = done.get();
                                    break;
                                } catch (InterruptedException interruptedException) {
                                    interrupted = true;
                                }
                            }
                        } finally {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    } catch (ExecutionException executionException) {
                        ((ResultCallback) this.second).onFailure(executionException.getCause());
                        return;
                    } catch (Throwable throwable) {
                        ((ResultCallback) this.second).onFailure(throwable);
                        return;
                    }
                    // busy is set back to false after any value is read, whether or not it reached
                    // 1.0. The failure paths return before reaching that point.
                    ResultCallback callback = (ResultCallback) this.second;
                    Float progress = (Float) result;
                    // Only a complete value updates the tracker. With progress 0.5 nothing but
                    // busy changes. With 1.0 the tracker stores 1.0 under its lock, refreshes, and
                    // logs completion with the callback's event name, token and context.
                    if (progress >= 1.0F) {
                        ResultTracker tracker = (ResultTracker) callback.tracker;
                        float floatValue = progress;
                        synchronized (tracker.lock) {
                            tracker.progress = floatValue;
                            tracker.refresh(false);
                        }
                        ((ResultTracker) callback.tracker).logCompletion((EventName) callback.eventName, callback.token, progress, (ResultContext) callback.context);
                    }
                    ((ResultTracker) callback.tracker).busy.set(false);
                } else {
                    ((ResultCallback) this.second).onFailure(failure);
                }
                break;
            }
            // Continues a SwipeDismissBehavior settle animation. While the drag helper still
            // reports settling, this same runner is posted again for the next animation frame of
            // the View in first. The loop ends on the first frame where continueSettling returns
            // false or no helper exists.
            case 1: {
                ViewDragHelper dragHelper = SwipeDirections.dragHelper((SwipeDismissBehavior) this.second);
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    WeakHashMap weakHashMap = ViewSupport.tagMap;
                    ((View) this.first).postOnAnimation(this);
                }
                break;
            }
            case 2: {
                // Drains a ReferenceQueue for as long as the Set in second still has entries,
                // blocking in remove until a reference is enqueued.
                ReferenceQueue referenceQueue = (ReferenceQueue) this.first;
                while (!((Set) this.second).isEmpty()) {
                    // An interrupt during remove is ignored and the loop checks the set again, so
                    // only an empty set ends it.
                    try {
                        CleanupReference reference = (CleanupReference) referenceQueue.remove();
                        // The set entry is removed before the cleanup runs. A reference whose
                        // entry is already gone is skipped, so each cleanup runs at most once
                        // through this loop.
                        if (!reference.references.remove(reference)) continue;
                        reference.clear();
                        // clear drops the referent link before the cleanup action runs.
                        reference.cleanup.run();
                    }
                    catch (InterruptedException interruptedException) {
                    }
                }
                break;
            }
            // Kinds 3, 4, 11, 19, 22, 23 and 24 delegate to private methods that read the same two
            // fields.
            case 3: {
                this.releaseScanner();
                break;
            }
            case 4: {
                this.timeOutRequest();
                break;
            }
            case 5: {
                // Processes the SignInResponse in first for the SignInCoordinator in second. A
                // zero error code on the status counts as success; any other status is passed
                // straight to onSignInFailed.
                AccountAccessor accessor = null;
                SignInResponse response = (SignInResponse) this.first;
                ConnectionResult status = response.status;
                boolean succeeded = status.getErrorCode() == 0;
                SignInCoordinator coordinator = (SignInCoordinator) this.second;
                if (succeeded) {
                    ResolveAccountResponse resolveResponse = response.resolveResponse;
                    // A successful response must carry a resolve response; checkNotNull throws
                    // NullPointerException otherwise.
                    Preconditions.checkNotNull(resolveResponse);
                    ConnectionResult resolveStatus = resolveResponse.status;
                    // Sign-in success with a failed account resolution reports the resolve status,
                    // disconnects and returns early. The disconnect at the end of the case is
                    // therefore not reached a second time.
                    if (resolveStatus.getErrorCode() != 0) {
                        String string = String.valueOf(resolveStatus);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(string), new Exception());
                        coordinator.callbacks.onSignInFailed(resolveStatus);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    ApiConnectionCallbacks callbacks = coordinator.callbacks;
                    IBinder binder = resolveResponse.accountAccessorBinder;
                    if (binder != null) {
                        int stubVersion = AccountAccessorStub.version;
                        // queryLocalInterface returns the local implementation when the binder
                        // lives in this process; otherwise a proxy over the binder is built for
                        // the same descriptor.
                        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accessor = iInterface instanceof AccountAccessor ? (AccountAccessor) iInterface
                                : new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                    }
                    Set scopes;
                    // Both an accessor and the coordinator's scopes are required. They are stored
                    // on the callbacks, and the service is requested right away only if the
                    // callbacks are already connected.
                    if (accessor != null && (scopes = coordinator.scopes) != null) {
                        callbacks.accountAccessor = accessor;
                        callbacks.scopes = scopes;
                        if (callbacks.connected) {
                            ((RemoteApiClient) callbacks.client).requestService(accessor, scopes);
                        }
                    } else {
                        // A missing accessor or missing scopes is reported as a failed sign-in
                        // with a new ConnectionResult.
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.onSignInFailed(new ConnectionResult(4));
                    }
                } else {
                    coordinator.callbacks.onSignInFailed(status);
                }
                // Every path that reaches this point, success or failure, disconnects the sign-in
                // client.
                coordinator.signInClient.disconnect();
                break;
            }
            // Records second as the recreating token on the RecreationCallbacks in first.
            case 6: {
                ((RecreationCallbacks) this.first).recreatingToken = this.second;
                break;
            }
            // Stops an activity through reflection. First is the receiver object for the cached
            // Method, second is the token argument, and false is passed as the next argument.
            case 7: {
                try {
                    Method stopWithReason = ActivityRecreatorSupport.performStopWithReason;
                    // The variant that takes a reason string is used when it was found, and the
                    // return skips the older performStop call.
                    if (stopWithReason != null) {
                        stopWithReason.invoke(this.first, this.second, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    ActivityRecreatorSupport.performStop.invoke(this.first, this.second, Boolean.FALSE);
                }
                catch (RuntimeException runtimeException) {
                    // Only a plain RuntimeException, not a subclass, whose message starts with
                    // "Unable to stop" is rethrown. Other RuntimeExceptions are dropped, and any
                    // other Throwable, such as the InvocationTargetException that Method.invoke
                    // wraps failures in, is logged.
                    if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null
                            && runtimeException.getMessage().startsWith("Unable to stop")) {
                        throw runtimeException;
                    }
                }
                catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                }
                break;
            }
            // Applies an effect operation's final state to its fragment's view only while the
            // operation is still in the controller's pendingOperations list. An operation no
            // longer in that list has no effect.
            case 8: {
                ArrayList operations = ((androidx.fragment.app.EffectsController) this.second).pendingOperations;
                androidx.fragment.app.EffectOperation operation = (androidx.fragment.app.EffectOperation) this.first;
                if (operations.contains(operation)) {
                    operation.finalState.applyState(operation.fragment.view);
                }
                break;
            }
            case 9: {
                // resumes the intercepted continuation with the failure
                Continuation continuation = IntrinsicsKt.intercepted((Continuation) this.first);
                // createFailure wraps the Throwable in second, so resumeWith makes the suspended
                // caller see it thrown at its suspension point.
                continuation.resumeWith(ResultKt.createFailure((Throwable) this.second));
                break;
            }
            case 10: {
                // The handler in first may have no target. When getTarget returns null, the
                // Typeface in second is not delivered.
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) ((MultiTypeHandler) this.first).getTarget();
                if (fontCallback == null) break;
                fontCallback.onFontRetrieved((Typeface) this.second);
                break;
            }
            case 11: {
                this.storeLoadedResult();
                break;
            }
            case 12: {
                // Asks the install referrer service in first about the request's package, on the
                // measurement worker thread. The worker is checked ready before use.
                InstallReferrerRequest request = (InstallReferrerRequest) this.second;
                InstallReferrerClient referrerClient = request.client;
                MeasurementRuntime runtime = referrerClient.runtime;
                WorkerThread worker = runtime.worker;
                MeasurementRuntime.checkReady(worker);
                worker.checkOnWorkerThread();
                com.google.android.gms.internal.measurement.InstallReferrerService service = (com.google.android.gms.internal.measurement.InstallReferrerService) this.first;
                MeasurementLogger logger = runtime.logger;
                // A null service is only logged as a warning.
                if (service != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", request.packageName);
                    try {
                        com.google.android.gms.internal.measurement.BinderProxy binder = (com.google.android.gms.internal.measurement.InstallReferrerServiceProxy) service;
                        // A Bundle holding package_name is written into a fresh Parcel and sent as
                        // a binder transaction. The reply is read as a nullable Bundle and
                        // recycled only after reading.
                        Parcel parcel = binder.obtainData();
                        com.google.android.gms.internal.measurement.ParcelHelpers.writeBundle(parcel, bundle);
                        Parcel reply = binder.transact(parcel, 1);
                        Bundle response = (Bundle) com.google.android.gms.internal.measurement.ParcelHelpers.readNullable(reply, Bundle.CREATOR);
                        reply.recycle();
                        // A null reply Bundle, and any exception from the transaction, are logged
                        // as errors instead of being thrown.
                        if (response == null) {
                            MeasurementRuntime.checkReady(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    }
                    catch (Exception exception) {
                        MeasurementRuntime.checkReady(logger);
                        String message = exception.getMessage();
                        logger.error.logValue(message, "Exception occurred while retrieving the Install Referrer");
                    }
                } else {
                    MeasurementRuntime.checkReady(logger);
                    logger.warn.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                WorkerThread worker2 = referrerClient.runtime.worker;
                MeasurementRuntime.checkReady(worker2);
                worker2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 13: {
                // Starts the measurement runtime in second using the InitParams in first, and must
                // run on the worker thread. Components are created and initialized in a fixed
                // order, then consent, DMA and TCF defaults are applied. First-open time and app
                // ids are persisted next, service work is started, and initializationDone is set
                // last.
                MeasurementRuntime runtime = (MeasurementRuntime) this.second;
                WorkerThread worker = runtime.worker;
                MeasurementRuntime.checkReady(worker);
                worker.checkOnWorkerThread();
                // The lifecycle tracker, app identity, event store and service client are built
                // and initialized before utils, prefs and app identity get their onInitialize
                // calls. Each is stored on the runtime before later steps read it from there.
                LifecycleTracker lifecycleTracker = new LifecycleTracker(runtime);
                lifecycleTracker.start();
                runtime.lifecycleTracker = lifecycleTracker;
                InitParams params = (InitParams) this.first;
                long dynamiteVersion = params.dynamiteVersion;
                AppIdentity identity = new AppIdentity(runtime);
                // The new identity starts with no instance id and a zero set time, and records the
                // dynamite version from the params before initialize runs.
                identity.instanceIdSetTime = 0L;
                identity.instanceId = null;
                identity.dynamiteVersion = dynamiteVersion;
                identity.initialize();
                runtime.appIdentity = identity;
                EventStore eventStore = new EventStore(runtime);
                eventStore.initialize();
                runtime.eventStore = eventStore;
                ServiceClient serviceClient = new ServiceClient(runtime);
                serviceClient.initialize();
                runtime.serviceClient = serviceClient;
                MeasurementUtils utils = runtime.utils;
                // Each of utils, prefs and appIdentity throws IllegalStateException if already
                // initialized, so running this branch twice on one runtime fails here. Each
                // successful step adds one to initializedComponents.
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.onInitialize();
                ((MeasurementRuntime) utils.runtime).initializedComponents.incrementAndGet();
                utils.initialized = true;
                MeasurementPrefs prefs = runtime.prefs;
                if (prefs.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.onInitialize();
                ((MeasurementRuntime) prefs.runtime).initializedComponents.incrementAndGet();
                prefs.initialized = true;
                AppIdentity appIdentity = runtime.appIdentity;
                if (appIdentity.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                appIdentity.onInitialize();
                ((MeasurementRuntime) appIdentity.runtime).initializedComponents.incrementAndGet();
                appIdentity.initialized = true;
                MeasurementLogger logger = runtime.logger;
                MeasurementRuntime.checkReady(logger);
                Long version = 106000L;
                LogChannel info = logger.info;
                info.logValue(version, "App measurement initialized, version");
                MeasurementRuntime.checkReady(logger);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appPackage = identity.getAppPackage();
                // The debug-mode hints are logged only when no override app id is set; with one
                // set, both hints are skipped.
                boolean noOverride = TextUtils.isEmpty(runtime.overrideAppId);
                MeasurementConfig config = runtime.config;
                if (noOverride) {
                    if (utils.isFastDebugApp(appPackage, config.debugAppPackage)) {
                        MeasurementRuntime.checkReady(logger);
                        info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementRuntime.checkReady(logger);
                        info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + appPackage);
                    }
                }
                MeasurementRuntime.checkReady(logger);
                logger.debug.log("Debug-level message logging enabled");
                int expectedComponents = runtime.expectedComponents;
                AtomicInteger initializedComponents = runtime.initializedComponents;
                // A mismatch is only logged. For example, 5 expected and 4 counted logs both
                // numbers, and start-up continues with runtime.initialized set to true anyway.
                if (expectedComponents != initializedComponents.get()) {
                    MeasurementRuntime.checkReady(logger);
                    Integer expectedCount = runtime.expectedComponents;
                    Integer initializedCount = initializedComponents.get();
                    logger.error.logValues("Not all components initialized", expectedCount, initializedCount);
                }
                runtime.initialized = true;
                com.google.android.gms.internal.measurement.InitConfig initConfig = params.initConfig;
                WorkerThread worker2 = runtime.worker;
                MeasurementRuntime.checkReady(worker2);
                worker2.checkOnWorkerThread();
                com.google.android.gms.internal.measurement.z4_2.a();
                // With the TRIGGER_BROADCASTS flag on and trigger support equal to 1, a receiver
                // for the triggers-available action is registered. It uses the API 33 or API 26
                // registrar where the SDK level allows, and plain registerReceiver below API 26.
                if (config.isEnabled(null, Flags.TRIGGER_BROADCASTS)) {
                    MeasurementRuntime.checkInitialized(utils);
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerSupport() == 1L) {
                        utils.checkOnWorkerThread();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementRuntime utilsRuntime = (MeasurementRuntime) utils.runtime;
                        TriggerBroadcastReceiver receiver = new TriggerBroadcastReceiver(utilsRuntime);
                        Context context = utilsRuntime.context;
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 33) {
                            Api33ReceiverRegistrar.register(context, receiver, filter, null, null, 2);
                        } else if (sdkInt >= 26) {
                            Api26ReceiverRegistrar.register(context, receiver, filter, null, null, 2);
                        } else {
                            context.registerReceiver(receiver, filter, null, null);
                        }
                        utils.getLogger().debug.log("Registered app receiver");
                    }
                }
                MeasurementRuntime.checkInitialized(prefs);
                // Consent starts as the stored value. The manifest defaults for ad storage and
                // analytics storage are read next, and both fall back to false.
                ConsentState consent = prefs.getConsent();
                ConsentValue adStorage = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                ConsentValue analyticsStorage = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                long firstOpenTime = runtime.firstOpenTime;
                EventManager eventManager = runtime.eventManager;
                ConsentState defaultConsent = null;
                // The manifest defaults are used only when at least one is set and source -10 has
                // precedence over the stored consent_source, which counts as 100 when absent.
                // Otherwise, with an app id and a stored source among the listed values, a fresh
                // ConsentState at source -10 is applied. Without an app id, consent may instead
                // come from the init config bundle at source 30.
                if (adStorage == uninitialized && analyticsStorage == uninitialized
                        || !ConsentState.hasPrecedence(-10, prefs.getSharedPreferences().getInt("consent_source", 100))) {
                    boolean consentApplied = false;
                    if (!TextUtils.isEmpty(runtime.getAppIdentity().getAppId())) {
                        int source = consent.source;
                        if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                            MeasurementRuntime.checkActive(eventManager);
                            // This path applies consent with false and leaves defaultConsent null.
                            // The stored consent is therefore still the one passed to
                            // setDefaultConsent.
                            eventManager.applyConsent(new ConsentState(-10), firstOpenTime, false);
                            consentApplied = true;
                        }
                    }
                    if (!consentApplied && TextUtils.isEmpty(runtime.getAppIdentity().getAppId()) && initConfig != null) {
                        Bundle configBundle = initConfig.bundle;
                        if (configBundle != null && ConsentState.hasPrecedence(30, prefs.getSharedPreferences().getInt("consent_source", 100))) {
                            ConsentState fromBundle = ConsentState.fromBundle(30, configBundle);
                            // kept only when the bundle sets at least one consent
                            Iterator iterator = fromBundle.consents.values().iterator();
                            while (iterator.hasNext()) {
                                if ((ConsentValue) iterator.next() != ConsentValue.UNINITIALIZED) {
                                    defaultConsent = fromBundle;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    EnumMap map = new EnumMap<>(ConsentType.class);
                    map.put(ConsentType.AD_STORAGE, adStorage);
                    map.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
                    defaultConsent = new ConsentState(map, -10);
                }
                // A default built from the manifest or the bundle is applied with true and
                // replaces consent, so setDefaultConsent receives it instead of the stored state.
                if (defaultConsent != null) {
                    MeasurementRuntime.checkActive(eventManager);
                    eventManager.applyConsent(defaultConsent, firstOpenTime, true);
                    consent = defaultConsent;
                }
                MeasurementRuntime.checkActive(eventManager);
                eventManager.setDefaultConsent(consent);
                prefs.checkOnWorkerThread();
                // The DMA source comes from the stored dma_consent_settings string, which is
                // parsed even when that key is missing.
                int dmaSource = DmaConsent.parse(prefs.getSharedPreferences().getString("dma_consent_settings", null)).source;
                ConsentValue adPersonalization = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                // The ad personalization default is only logged here, not applied.
                if (adPersonalization != uninitialized) {
                    MeasurementRuntime.checkReady(logger);
                    logger.verbose.logValue(adPersonalization, "Default ad personalization consent from Manifest");
                }
                ConsentValue adUserData = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                MeasurementRuntime managerRuntime = (MeasurementRuntime) eventManager.runtime;
                // There are three exclusive DMA paths. A set manifest ad_user_data default with
                // precedence is applied at source -10. Otherwise, an app id with DMA source 0 or
                // 30 applies a DmaConsent with all null values at -10. Otherwise, without an app
                // id, the init config bundle may supply the DMA consent and the
                // allow_personalized_ads user property.
                if (adUserData != uninitialized && ConsentState.hasPrecedence(-10, dmaSource)) {
                    MeasurementRuntime.checkActive(eventManager);
                    EnumMap map = new EnumMap<>(ConsentType.class);
                    map.put(ConsentType.AD_USER_DATA, adUserData);
                    eventManager.applyDmaConsent(new DmaConsent(map, -10, null, null), true);
                } else if (!TextUtils.isEmpty(runtime.getAppIdentity().getAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    MeasurementRuntime.checkActive(eventManager);
                    eventManager.applyDmaConsent(new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null), true);
                } else {
                    if (TextUtils.isEmpty(runtime.getAppIdentity().getAppId()) && initConfig != null) {
                        Bundle configBundle = initConfig.bundle;
                        if (configBundle != null && ConsentState.hasPrecedence(30, dmaSource)) {
                            DmaConsent fromBundle = DmaConsent.fromBundle(30, configBundle);
                            // applied only when the bundle sets at least one consent
                            Iterator iterator = fromBundle.consents.values().iterator();
                            while (iterator.hasNext()) {
                                if ((ConsentValue) iterator.next() != ConsentValue.UNINITIALIZED) {
                                    MeasurementRuntime.checkActive(eventManager);
                                    eventManager.applyDmaConsent(fromBundle, true);
                                    break;
                                }
                            }
                        }
                    }
                    if (TextUtils.isEmpty(runtime.getAppIdentity().getAppId()) && initConfig != null) {
                        Bundle configBundle = initConfig.bundle;
                        // The user property is set from the bundle only while the stored ad
                        // personalization preference is still null, so a stored value is kept. Its
                        // timestamp is the current wall-clock time.
                        if (configBundle != null && prefs.adPersonalizationPref.get() == null) {
                            Boolean allowAds = DmaConsent.readAdPersonalization(configBundle);
                            if (allowAds != null) {
                                MeasurementRuntime.checkActive(eventManager);
                                String allowAdsValue = allowAds.toString();
                                long currentTimeMillis = System.currentTimeMillis();
                                eventManager.setUserProperty(initConfig.origin, "allow_personalized_ads", allowAdsValue, false, currentTimeMillis);
                            }
                        }
                    }
                }
                Boolean tcfEnabled = config.readBooleanFlag("google_analytics_tcf_data_enabled");
                // TCF handling is on unless the google_analytics_tcf_data_enabled flag is present
                // and false.
                if (tcfEnabled == null || tcfEnabled.booleanValue()) {
                    MeasurementRuntime.checkReady(logger);
                    logger.debug.log("TCF client enabled.");
                    MeasurementRuntime.checkActive(eventManager);
                    eventManager.checkOnWorkerThread();
                    eventManager.getLogger().debug.log("Register tcfPrefChangeListener.");
                    // The listener and its update task are created once and kept on the event
                    // manager. Keeping that field matters because SharedPreferences holds change
                    // listeners only weakly.
                    if (eventManager.tcfListener == null) {
                        eventManager.tcfUpdateTask = new TcfUpdateTask(eventManager, managerRuntime, 1);
                        TcfPrefListener tcfListener = new TcfPrefListener();
                        tcfListener.owner = eventManager;
                        eventManager.tcfListener = tcfListener;
                    }
                    eventManager.getStorage().getDefaultSharedPreferences().registerOnSharedPreferenceChangeListener(eventManager.tcfListener);
                    MeasurementRuntime.checkActive(eventManager);
                    // updateTcfData is also called once directly, not only on later preference
                    // changes.
                    eventManager.updateTcfData();
                }
                LongPreference firstOpenPref = prefs.firstOpenTime;
                // A stored value of 0 means nothing was saved yet. Only that case writes the
                // first-open time, so later starts keep the first value.
                if (firstOpenPref.get() == 0L) {
                    MeasurementRuntime.checkReady(logger);
                    Long firstOpen = firstOpenTime;
                    logger.verbose.logValue(firstOpen, "Persisting first open");
                    firstOpenPref.set(firstOpenTime);
                }
                MeasurementRuntime.checkActive(eventManager);
                InstallReferrerClient referrerClient = eventManager.referrerClient;
                // When a referrer service is present and a request is pending, the stored install
                // referrer is cleared.
                if (referrerClient.hasService() && referrerClient.isPending()) {
                    MeasurementPrefs referrerPrefs = referrerClient.runtime.prefs;
                    MeasurementRuntime.checkInitialized(referrerPrefs);
                    referrerPrefs.installReferrer.set(null);
                }
                // break uploadSetup leaves the whole upload setup early when neither a GMP app id
                // nor an AdMob app id is known.
                uploadSetup: {
                    // When uploading is impossible but measurement is enabled, the checkable
                    // reasons are logged: missing permissions and, outside instant apps and tests,
                    // a disabled receiver or service. A general error follows them.
                    if (!runtime.canUpload()) {
                        if (runtime.isMeasurementEnabled()) {
                            MeasurementRuntime.checkInitialized(utils);
                            if (!utils.hasPermission("android.permission.INTERNET")) {
                                MeasurementRuntime.checkReady(logger);
                                logger.error.log("App is missing INTERNET permission");
                            }
                            if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementRuntime.checkReady(logger);
                                logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context context = runtime.context;
                            if (!InstantAppChecker.forContext(context).isInstantApp() && !config.isRunningInTest()) {
                                if (!MeasurementUtils.isReceiverEnabled(context)) {
                                    MeasurementRuntime.checkReady(logger);
                                    logger.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!MeasurementUtils.isServiceEnabled(context)) {
                                    MeasurementRuntime.checkReady(logger);
                                    logger.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            MeasurementRuntime.checkReady(logger);
                            logger.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean noAppId = TextUtils.isEmpty(runtime.getAppIdentity().getAppId());
                        StringPreference instanceIdPref = prefs.instanceId;
                        // break appIdUpdate skips storing ids when there is neither an app id nor
                        // an AdMob id. prepareIdentity runs before the ids are read.
                        appIdUpdate: {
                            if (noAppId) {
                                AppIdentity currentIdentity = runtime.getAppIdentity();
                                currentIdentity.checkInitialized();
                                if (TextUtils.isEmpty(currentIdentity.adMobAppId)) {
                                    break appIdUpdate;
                                }
                            }
                            runtime.prepareIdentity();
                            String appId = runtime.getAppIdentity().getAppId();
                            prefs.checkOnWorkerThread();
                            String storedAppId = prefs.getSharedPreferences().getString("gmp_app_id", null);
                            AppIdentity currentIdentity = runtime.getAppIdentity();
                            currentIdentity.checkInitialized();
                            String adMobAppId = currentIdentity.adMobAppId;
                            prefs.checkOnWorkerThread();
                            // When appIdChanged reports a change between the current and stored
                            // GMP and AdMob ids, local state is reset. Prefs are cleared, the data
                            // store is reset, the service connection is rebuilt, the first-open
                            // time is written again and the instance id is cleared.
                            if (MeasurementUtils.appIdChanged(appId, storedAppId, adMobAppId, prefs.getSharedPreferences().getString("admob_app_id", null))) {
                                MeasurementRuntime.checkReady(logger);
                                logger.info.log("Rechecking which service to use due to a GMP App Id change");
                                prefs.checkOnWorkerThread();
                                prefs.checkOnWorkerThread();
                                Boolean measurementEnabled;
                                // editor.clear removes every key, so measurement_enabled is read
                                // first and written back only if it had been stored. An absent key
                                // stays absent.
                                if (prefs.getSharedPreferences().contains("measurement_enabled")) {
                                    measurementEnabled = prefs.getSharedPreferences().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor editor = prefs.getSharedPreferences().edit();
                                editor.clear();
                                editor.apply();
                                if (measurementEnabled != null) {
                                    prefs.checkOnWorkerThread();
                                    SharedPreferences.Editor enabledEditor = prefs.getSharedPreferences().edit();
                                    enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                                    enabledEditor.apply();
                                }
                                runtime.getDataStore().resetData();
                                runtime.serviceClient.disconnectFromService();
                                runtime.serviceClient.connectToService();
                                firstOpenPref.set(firstOpenTime);
                                instanceIdPref.set(null);
                            }
                            // The current ids are stored on every start, so the next start
                            // compares against them.
                            String newAppId = runtime.getAppIdentity().getAppId();
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor editor = prefs.getSharedPreferences().edit();
                            editor.putString("gmp_app_id", newAppId);
                            editor.apply();
                            AppIdentity updatedIdentity = runtime.getAppIdentity();
                            updatedIdentity.checkInitialized();
                            String newAdMobAppId = updatedIdentity.adMobAppId;
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor adMobEditor = prefs.getSharedPreferences().edit();
                            adMobEditor.putString("admob_app_id", newAdMobAppId);
                            adMobEditor.apply();
                        }
                        // Without analytics storage consent, the stored instance id is erased
                        // before restoreInstanceId reads it.
                        if (!prefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            instanceIdPref.set(null);
                        }
                        MeasurementRuntime.checkActive(eventManager);
                        eventManager.restoreInstanceId(instanceIdPref.get());
                        MeasurementRuntime.checkInitialized(utils);
                        boolean hasRemoteConfig = false;
                        // Remote Config is detected by loading its class through the app's class
                        // loader; ClassNotFoundException means it is absent.
                        try {
                            ((MeasurementRuntime) utils.runtime).context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            hasRemoteConfig = true;
                        } catch (ClassNotFoundException classNotFoundException) {}
                        // When Remote Config is absent, any stored feature rollouts are cleared
                        // with a warning.
                        if (!hasRemoteConfig) {
                            StringPreference featureRollouts = prefs.featureRollouts;
                            if (!TextUtils.isEmpty(featureRollouts.get())) {
                                MeasurementRuntime.checkReady(logger);
                                logger.warn.log("Remote config removed with active feature rollouts");
                                featureRollouts.set(null);
                            }
                        }
                        if (TextUtils.isEmpty(runtime.getAppIdentity().getAppId())) {
                            AppIdentity currentIdentity = runtime.getAppIdentity();
                            currentIdentity.checkInitialized();
                            if (TextUtils.isEmpty(currentIdentity.adMobAppId)) {
                                break uploadSetup;
                            }
                        }
                        boolean measurementEnabled = runtime.isMeasurementEnabled();
                        SharedPreferences collectionPrefs = prefs.collectionPrefs;
                        // The deferred-collection setting is written only if it was not recorded
                        // yet and collection is not deactivated by flag. It is set to the opposite
                        // of measurementEnabled, so enabled measurement stores false.
                        if (collectionPrefs == null || !collectionPrefs.contains("deferred_analytics_collection")) {
                            Boolean deactivated = config.readBooleanFlag("firebase_analytics_collection_deactivated");
                            if (deactivated == null || !deactivated.booleanValue()) {
                                prefs.setDeferredCollection(!measurementEnabled);
                            }
                        }
                        if (measurementEnabled) {
                            MeasurementRuntime.checkActive(eventManager);
                            eventManager.onCollectionEnabled();
                        }
                        // The session timer is reset and an app instance id is requested with an
                        // empty AtomicReference. Saved parameters are then submitted to the
                        // service client along with freshly built app metadata.
                        SessionTracker sessionTracker = runtime.sessionTracker;
                        MeasurementRuntime.checkActive(sessionTracker);
                        sessionTracker.sessionTimer.reset();
                        runtime.getServiceClient().requestAppInstanceId(new AtomicReference<>());
                        ServiceClient client = runtime.getServiceClient();
                        Bundle savedParams = prefs.savedParams.toBundle();
                        client.checkOnWorkerThread();
                        client.checkInitialized();
                        AppMetadata metadata = client.buildAppMetadata(false);
                        client.submit(new ServiceTask(client, metadata, 13, savedParams));
                    }
                }
                com.google.android.gms.internal.measurement.z4_2.a();
                // The trigger worker thread starts under the same flag and support check used for
                // the receiver above, after upload setup has finished or been skipped.
                if (config.isEnabled(null, Flags.TRIGGER_BROADCASTS)) {
                    MeasurementRuntime.checkInitialized(utils);
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerSupport() == 1L) {
                        MeasurementRuntime.checkActive(eventManager);
                        TriggerWorker triggerWorker = new TriggerWorker(0);
                        triggerWorker.owner = eventManager;
                        new Thread(triggerWorker).start();
                    }
                }
                // Set as the final step; if any earlier step throws, this run does not set it.
                prefs.initializationDone.set(true);
                break;
            }
            case 14: {
                // Applies the ConditionalProperty in first to the engine of the
                // MeasurementServiceImpl in second, after ensureStarted. A null value clears the
                // property and a non-null value sets it. Either way the app id must be non-null,
                // and nothing happens when the engine has no metadata for it.
                MeasurementServiceImpl serviceImpl = (MeasurementServiceImpl) this.second;
                serviceImpl.engine.ensureStarted();
                ConditionalProperty property = (ConditionalProperty) this.first;
                Object value = property.valueHolder.getValue();
                MeasurementEngine engine = serviceImpl.engine;
                if (value == null) {
                    String appId = property.appId;
                    Preconditions.checkNotNull(appId);
                    AppMetadata metadata = engine.getAppMetadata(appId);
                    if (metadata != null) {
                        engine.clearProperty(property, metadata);
                    }
                } else {
                    String appId = property.appId;
                    Preconditions.checkNotNull(appId);
                    AppMetadata metadata = engine.getAppMetadata(appId);
                    if (metadata != null) {
                        engine.setProperty(property, metadata);
                    }
                }
                break;
            }
            case 15: {
                // Stores the String in second as the app instance id. The identity is reset only
                // when a different non-null id was stored before. Null to "x" stores without a
                // reset and "x" to "x" does nothing more, while "x" to "y" and "x" to null both
                // reset.
                MeasurementRuntime runtime = (MeasurementRuntime) ((EventManager) this.first).runtime;
                AppIdentity identity = runtime.getAppIdentity();
                String previous = identity.instanceId;
                String string = (String) this.second;
                boolean changed = previous != null && !previous.equals(string);
                identity.instanceId = string;
                if (!changed) break;
                runtime.getAppIdentity().resetIdentity();
                break;
            }
            // Turns collection on or off on the EventManager in second using the Boolean in first,
            // passing true as the second argument.
            case 16: {
                ((EventManager) this.second).setCollectionEnabled((Boolean) this.first, true);
                break;
            }
            case 17: {
                // Applies the proposed DMA consent in first only if its source has precedence over
                // the stored one; otherwise only the proposed source is logged.
                WorkerComponent manager = (EventManager) this.second;
                MeasurementPrefs prefs = manager.getStorage();
                prefs.checkOnWorkerThread();
                prefs.checkOnWorkerThread();
                DmaConsent stored = DmaConsent.parse(prefs.getSharedPreferences().getString("dma_consent_settings", null));
                DmaConsent proposed = (DmaConsent) this.first;
                if (ConsentState.hasPrecedence(proposed.source, stored.source)) {
                    SharedPreferences.Editor editor = prefs.getSharedPreferences().edit();
                    // The serialized form is saved before any sync is started.
                    editor.putString("dma_consent_settings", proposed.serialized);
                    editor.apply();
                    manager.getLogger().verbose.logValue(proposed, "Setting DMA consent(FE)");
                    MeasurementRuntime runtime = (MeasurementRuntime) manager.runtime;
                    ServiceClient client = runtime.getServiceClient();
                    client.checkOnWorkerThread();
                    client.checkInitialized();
                    // A local client, or a remote one whose GMS version is at least 241200,
                    // receives a ConsentSyncTask. An older remote service gets
                    // resendConsent(false) instead.
                    if (!client.usesRemoteService() || client.getUtils().getGmsVersion() >= 241200) {
                        ServiceClient syncClient = runtime.getServiceClient();
                        syncClient.checkOnWorkerThread();
                        syncClient.checkInitialized();
                        ConsentSyncTask syncTask = new ConsentSyncTask(1);
                        syncTask.client = syncClient;
                        syncClient.submit(syncTask);
                    } else {
                        runtime.getServiceClient().resendConsent(false);
                    }
                } else {
                    MeasurementLogger logger = manager.getLogger();
                    Integer source = proposed.source;
                    logger.info.logValue(source, "Lower precedence consent source ignored, proposed source");
                }
                break;
            }
            case 18: {
                // Sends the current screen in first to the bound service; without a service it
                // only logs an error.
                ServiceClient client = (ServiceClient) this.second;
                MeasurementServiceApi service = client.service;
                if (service == null) {
                    client.getLogger().error.log("Failed to send current screen to service");
                    break;
                }
                try {
                    ScreenInfo screen = (ScreenInfo) this.first;
                    // A null screen is sent as id 0 with a null name and class. Either way, the
                    // app's package name is sent along.
                    if (screen == null) {
                        service.setCurrentScreen(0L, null, null, ((MeasurementRuntime) client.runtime).context.getPackageName());
                    } else {
                        service.setCurrentScreen(screen.instanceId, screen.name, screen.className, ((MeasurementRuntime) client.runtime).context.getPackageName());
                    }
                    // The idle timer restarts only after a successful call. A RemoteException is
                    // logged and leaves the timer as it was.
                    client.restartIdleTimer();
                }
                catch (RemoteException remoteException) {
                    client.getLogger().error.logValue(remoteException, "Failed to send current screen to the service");
                }
                break;
            }
            case 19: {
                this.onServiceConnected();
                break;
            }
            case 20: {
                // Handles a service disconnect on the worker thread. Only when a service was set
                // is it cleared, the component logged and a new connection started. A report that
                // arrives while service is already null does nothing.
                ServiceClient client = ((ServiceConnectionHandler) this.second).client;
                client.checkOnWorkerThread();
                if (client.service == null) break;
                client.service = null;
                client.getLogger().verbose.logValue((ComponentName) this.first, "Disconnected from device MeasurementService");
                client.checkOnWorkerThread();
                client.connectToService();
                break;
            }
            case 21: {
                AppMeasurementDynamiteService dynamiteService = (AppMeasurementDynamiteService) this.second;
                // Sends the collection flag to the receiver in first; a null flag counts as false.
                MeasurementUtils utils = dynamiteService.runtime.utils;
                MeasurementRuntime.checkInitialized(utils);
                MeasurementRuntime runtime = dynamiteService.runtime;
                boolean enabled = runtime.collectionFlag != null && runtime.collectionFlag.booleanValue();
                utils.deliverBoolean((com.google.android.gms.internal.measurement.BundleReceiver) this.first, enabled);
                break;
            }
            case 22: {
                this.onTriggerRegistrationDone();
                break;
            }
            case 23: {
                this.continueWithTask();
                break;
            }
            case 24: {
                this.notifyFailure();
                break;
            }
            // Any kind without its own case lands here, for example 25 or -1.
            default: {
                // Runs an onSuccessTask continuation: the SuccessContinuation stored as the
                // callback's target receives the result of the Task in first.
                ChainedTaskCallback callback = (ChainedTaskCallback) this.second;
                Task next;
                try {
                    // getResult throws RuntimeExecutionException for a failed Task, which is
                    // unwrapped when its cause is an Exception. A CancellationException is
                    // reported through onCanceled rather than as a failure.
                    next = ((SuccessContinuation) callback.target).then(((Task) this.first).getResult());
                }
                catch (RuntimeExecutionException runtimeExecutionException) {
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        callback.onFailure((Exception) runtimeExecutionException.getCause());
                        return;
                    }
                    callback.onFailure(runtimeExecutionException);
                    return;
                }
                catch (CancellationException cancellationException) {
                    callback.onCanceled();
                    return;
                }
                catch (Exception exception) {
                    callback.onFailure(exception);
                    return;
                }
                // A null Task is reported as a NullPointerException. Otherwise the callback is
                // attached to all three outcomes of the returned Task.
                if (next == null) {
                    callback.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    InlineExecutor executor = TaskExecutorHolder.immediate;
                    next.addOnSuccessListener(executor, callback);
                    next.addOnFailureListener(executor, callback);
                    next.addOnCanceledListener(executor, callback);
                }
                break;
            }
        }
    }

    @Override
    public String toString() {
        // Only kinds 0 and 22 produce custom text naming their callback; every other kind falls
        // back to Object.toString.
        switch (this.kind) {
            case 0: {
                DebugStringBuilder builder = new DebugStringBuilder(TaskRunner.class.getSimpleName());
                // Links a node holding the ResultCallback after the builder's tail, so the output
                // names the callback.
                MultipurposeCallback node = new MultipurposeCallback(10);
                ((MultipurposeCallback) builder.tail).secondary = node;
                builder.tail = node;
                node.primary = (ResultCallback) this.second;
                return builder.toString();
            }
            case 22: {
                ToStringNode helper = ToStringSupport.create(this);
                ToStringNode node = new ToStringNode();
                ((ToStringNode) helper.entry).next = node;
                helper.entry = node;
                node.entry = (MultipurposeCallback) this.second;
                return helper.toString();
            }
        }
        return super.toString();
    }

    /**
     * General constructor; its arguments map to the fields of the same names.
     */
    public TaskRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Same as the general constructor but takes second before first. The boolean only selects this
     * overload and is not stored.
     */
    public TaskRunner(Object second, Object first, int kind, boolean argumentsSwapped) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Builds a kind 12 runner with the service as first and the request as second; the connection
     * argument is not stored.
     */
    public TaskRunner(InstallReferrerRequest request, com.google.android.gms.internal.measurement.InstallReferrerService service, ServiceConnection connection) {
        this.kind = 12;
        this.first = service;
        this.second = request;
    }

    /**
     * Builds a kind 1 runner with the View as first and the behavior as second, matching the casts
     * in that branch.
     */
    public TaskRunner(SwipeDismissBehavior swipeDismissBehavior, View view, boolean unused) {
        this.kind = 1;
        this.second = swipeDismissBehavior;
        this.first = view;
    }
}
