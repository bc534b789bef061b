/*
 * Carries out one of 29 deferred jobs when run. The integer action given at construction picks the
 * job. Actions 0 to 28 each cast target to a specific type and act on it, and any other number
 * treats target as a camera reopen task. The class keeps no state beyond its two constructor
 * values, so a task built with an action that does not fit its target fails with a cast exception
 * when run. The jobs cover camera opening and closing, futures and surfaces, reveal and side-sheet
 * animations, activity recreation, emoji font loading, process lifecycle events, text field icons,
 * the soft keyboard and a QR preview focus.
 */
package app.tasks

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.torbevio.firebasetester.view.activities.MLKitQrCodeActivity
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.installations.FirebaseInstallations
import app.tasks2.FontFiles
import app.tasks2.LoadCallback
import app.tasks2.MetadataReader
import app.tasks2.TaskRunner as PostedTask
import app.tasks2.Checks
import app.tasks2.ThreadChecks
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import androidx.camera.core.impl.DeferrableSurface

/** Runs one of several deferred actions on [target]; [action] selects which one. */
class ActionTask(
    val target: Any?,
    val action: Int
) : Runnable {

    /**
     * Builds a task with action 28, so running it calls work.execute(). The token only selects
     * this constructor and is not kept.
     */
    constructor(work: PendingWork, token: WorkToken) : this(work, 28)

    override fun run() {
        when (action) {
            0 -> {
                // The camera is opened only while its state is PENDING_OPEN. Any other state
                // leaves it untouched.
                val callback = target as camerainternal.StateCallbackImpl
                if (callback.camera.state == camerainternal.InternalState.PENDING_OPEN) {
                    callback.camera.attemptOpen(false)
                }
            }
            1 -> {
                // The camera is reached through the delayed action's subject. It is closed only
                // while in OPENED, and any other state leaves it as is.
                val camera = (target as delayed.DelayedAction).subject as camerainternal.CameraImpl
                if (camera.state == camerainternal.InternalState.OPENED) {
                    camera.closeOpened()
                }
            }
            // Passing true for mayInterruptIfRunning means a thread already running the future's
            // work is interrupted, not just marked cancelled.
            2 -> (target as com.google.common.util.concurrent.ListenableFuture<*>).cancel(
                true
            )
            3 -> reveal.RevealController.finish(
                (target as revealholders.ControllerHolder).controller as reveal.RevealController
            )
            4 -> {
                // The reveal scrim is hidden before the reveal cache is destroyed, both on the
                // wrapper's helper.
                with((target as revealviews.RevealWrapper).helper) {
                    isCircularRevealScrimVisible = false
                    destroyCircularRevealCache()
                }
            }
            5 -> (target as CarouselLayoutManager).u0()
            6 -> (target as DeferrableSurface).close()
            7 -> {
                // isOpen is set before flush, so the flag already reads true while flush runs and
                // afterwards. DispatchTask opcode 1 reads this flag to choose between its two
                // runnables.
                with(target as deferrables.GatedRunner) {
                    isOpen = true
                    flush()
                }
            }
            8 -> (target as deferrables.ReleaseTask).release()
            // A null sessions map does nothing. Otherwise each session goes through
            // checkMainThread, then close, then is flagged closed, in that order. An exception at
            // any step stops the loop, and the remaining sessions are not reached.
            9 -> ((target as common.SessionTracker).sessions as Map<Any?, Any?>?)?.values?.forEach {
                with(it as deferrables.ManagedSession) {
                    ThreadChecks.checkMainThread()
                    close()
                    closed = true
                }
            }

            10 -> {
                with(target as loading.LoadCoordinator) {
                    // Only enqueues a new OwnerTask wrapping the coordinator, so the actual work
                    // runs later from the work queue.
                    val task = runnables.OwnerTask(this, 7)
                    (workQueue as workqueues.WorkQueue).enqueue(task)
                }
            }
            11 -> (target as deferrables.CompletionListener).onComplete()
            12 -> (target as animations.AnimationStep).advance()
            13 -> {
                val activity = target as Activity
                // A finishing activity is never recreated, on any API level.
                if (!activity.isFinishing) {
                    val api = Build.VERSION.SDK_INT
                    // From API 28 on, a plain recreate() is used. Below that, the reflective path
                    // is tried first.
                    if (api >= 28) {
                        activity.recreate()
                    } else {
                        // API 26 and 27 need the relaunch method found through reflection.
                        val needsAdditionalJavaFlush = api == 26 || api == 27
                        val additionalFlushMethod: Method? = recreation.ActivityRecreatorSupport.relaunchMethod
                        // The reflective path needs at least one of the two stop methods, and on
                        // API 26 or 27 it also needs the relaunch method. For example, on API 27
                        // with relaunchMethod null the whole block is skipped and only the final
                        // recreate() runs. On API 25 the relaunch method is not needed, and the
                        // inner branch calls recreate() itself.
                        if ((!needsAdditionalJavaFlush || additionalFlushMethod != null) &&
                            (recreation.ActivityRecreatorSupport.stopMethod != null ||
                                    recreation.ActivityRecreatorSupport.legacyStopMethod != null)
                        ) {
                            try {
                                // Both reflected fields must be non-null. If either read yields
                                // null, control falls through to the plain recreate() at the end.
                                val resumed: Any? = recreation.ActivityRecreatorSupport.tokenField.get(activity)
                                if (resumed != null) {
                                    val oldValue: Any? = recreation.ActivityRecreatorSupport.mainThreadField.get(activity)
                                    if (oldValue != null) {
                                        val rescue: Application = activity.application
                                        val callbacks = recreation.RecreationCallbacks(activity)
                                        // The callbacks are registered before the relaunch or
                                        // recreate call. They are also passed, together with the
                                        // token value, to a task posted to the main handler.
                                        rescue.registerActivityLifecycleCallbacks(callbacks)
                                        val handler: Handler = recreation.ActivityRecreatorSupport.mainHandler
                                        handler.post(PostedTask(6, callbacks, resumed))
                                        try {
                                            if (needsAdditionalJavaFlush) {
                                                additionalFlushMethod!!.invoke(
                                                    oldValue,
                                                    resumed,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // This sits in finally, so the follow-up task carrying
                                            // the application and callbacks is queued even when
                                            // invoke or recreate throws. Both tasks go to the same
                                            // handler, so this one runs after the task posted
                                            // above.
                                            handler.post(app.work.WorkItem(9, rescue, callbacks))
                                        }
                                        // Returning here keeps the plain recreate() at the end
                                        // from running a second time after a successful reflective
                                        // relaunch.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                        // Reached below API 28 when the reflective path was skipped, met a null
                        // field, or threw. Any Throwable from that path is swallowed, and this
                        // call is the fallback.
                        activity.recreate()
                    }
                }
            }
            14 -> {
                with(target as sidesheets.SettleRunnable) {
                    dismissWithSheetAnimationEnabled = false
                    val behavior = sheetBehavior as SideSheetBehavior<*>
                    val viewDragHelper: draghelpers.DragTracker? = behavior.viewDragHelper
                    // If the drag helper is still settling, only the dismiss callback is told of
                    // state. Otherwise, when the behavior's state is 2, state is applied directly.
                    // In any other state, only dismissWithSheetAnimationEnabled is cleared.
                    if (viewDragHelper != null && viewDragHelper.isSettling()) {
                        dispatchDismissCallbackStateChanged(state)
                    } else if (behavior.state == 2) {
                        behavior.setStateInternal(state)
                    }
                }
            }
            15 -> (target as androidx.activity.ComponentActivity).invalidateOptionsMenu()
            16 -> {
                val holder = target as androidx.activity.PendingRunnableHolder
                // Run the pending callback once, then clear it
                val pending: Runnable? = holder.pending
                if (pending != null) {
                    pending.run()
                    holder.pending = null
                }
            }
            17 -> androidx.activity.m_2.b(target as androidx.activity.m_2)
            18 -> {
                val loader = target as androidx.emoji2.text.FontRequestMetadataLoader
                // The callback is checked under the lock, and the task returns when none is set,
                // so no font fetch is made. The lock is released before the slow fetch below.
                synchronized(loader.lock) {
                    if (loader.loadCallback == null) {
                        return
                    }
                }
                try {
                    val fontResult: fontinfo.FontResult = loader.retrieveFontInfo()
                    val resultCode = fontResult.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any nonzero result code aborts. For example, code 1 throws "fetchFonts
                    // result is not OK. (1)", which the catch below turns into onFailed and
                    // cleanUp.
                    if (resultCode != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. ($resultCode)"
                        )
                    }
                    // The two trace sections are nested, and each endSection sits in a finally.
                    // This keeps them balanced even when typeface creation, file mapping or
                    // metadata reading throws.
                    val metadataRepo: MetadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface: Typeface? = typefacecompat.TypefaceFactory.impl.createFromFonts(
                            loader.context,
                            arrayOf(fontResult),
                            0
                        )
                        val buffer: MappedByteBuffer? = FontFiles.mapFile(loader.context, fontResult.uri)
                        // A null buffer or a null typeface counts as a failure and reaches
                        // onFailed through the outer catch.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(loader.lock) {
                        // The callback is read under the lock; if it has been cleared by then, the
                        // result is dropped. loader.cleanUp() runs on success and on failure.
                        val callback: LoadCallback? = loader.loadCallback
                        callback?.onLoaded(metadataRepo)
                    }
                    loader.cleanUp()
                } catch (t: Throwable) {
                    // This catch also covers a throw from onLoaded above. In that case the same
                    // callback then gets onFailed, and cleanUp runs here instead of at the earlier
                    // call.
                    synchronized(loader.lock) {
                        val callback: LoadCallback? = loader.loadCallback
                        callback?.onFailed(t)
                    }
                    loader.cleanUp()
                }
            }
            19 -> {
                val processOwner = target as androidx.lifecycle.ProcessLifecycleOwner
                val registry: LifecycleRegistry = processOwner.registry
                // ON_PAUSE is dispatched when the resumed count is zero. pauseSent is set first,
                // so the stop check below can pass in the same run.
                if (processOwner.resumedCounter == 0) {
                    processOwner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs both a zero started count and a pause already sent. For example,
                // resumed 0 and started 0 give ON_PAUSE then ON_STOP, while resumed 1 and started
                // 0 give neither unless an earlier run set pauseSent.
                if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    processOwner.stopSent = true
                }
            }
            20 -> (target as com.google.android.material.timepicker.e_2).m()
            21 -> (target as FirebaseInstallations).id
            22 -> (target as endicons.ClearTextIcon).setIconShown(true)
            23 -> {
                with(target as endicons.DropdownIcon) {
                    // The end icon's activated state and the stored flag both follow whether the
                    // dropdown popup is showing at this moment.
                    val expanded = editText.isPopupShowing
                    setEndIconActivated(expanded)
                    isDropDownPopupShowing = expanded
                }
            }
            24 -> (target as TextInputLayout).requestLayout()
            25 -> {
                (target as View).let {
                    // The input method service comes from the view's own context, and
                    // showSoftInput is called with no flags.
                    val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(it, 0)
                }
            }
            26 -> {
                with(target as MLKitQrCodeActivity) {
                    barcodePreviewView.let {
                        // Focuses at the preview's centre in its parent's coordinates. Width and
                        // height are halved with integer division before being added to x and y,
                        // so x 0 and width 1081 give 540.
                        focusAt(it.x + it.width / 2, it.y + it.height / 2)
                    }
                }
            }
            27 -> (target as CaptureCallback).onFinished()
            28 -> (target as PendingWork).execute()
            else -> {
                // Any action outside 0 to 28 lands here. A cancelled reopen task does nothing.
                with(target as camerainternal.ReopenTask) {
                    if (!cancelled) {
                        Checks.checkState(
                            scheduler.camera.state == camerainternal.InternalState.REOPENING,
                            null
                        )
                        // After the state check on REOPENING, shouldForceReopen chooses between
                        // attemptReopen(true) and attemptOpen(true).
                        if (scheduler.shouldForceReopen()) {
                            scheduler.camera.attemptReopen(true)
                        } else {
                            scheduler.camera.attemptOpen(true)
                        }
                    }
                }
            }
        }
    }
}
