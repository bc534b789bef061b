/*
 * Gathers many unrelated callback, provider and helper behaviours into one class: every method
 * casts the shared target field to the type it needs and forwards to it. The methods cover
 * Reed-Solomon decoding, RecyclerView bounds and update forwarding, window-inset dispatch for a
 * CoordinatorLayout, bottom-navigation selection, fragment result delivery, a binder request and
 * profile-installer result logging. The integer kind is fixed at construction and picks between
 * branches in the constructors, get() and attachCompleter(). Most methods never read kind, so an
 * instance must be built with a target of the type its callers will use, or the cast throws
 * ClassCastException.
 */
package app.dispatch

import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Parcel
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.LaunchedForResult
import androidx.fragment.app.ResultLaunchManager
import androidx.fragment.app.EffectOperation
import androidx.fragment.app.TransactionHost
import androidx.profileinstaller.ProfileInstallReceiver

import barcode.Barcode

import androidx.core.os.CancellationSignal.OnCancelListener

import com.google.zxing.common.reedsolomon.ReedSolomonException

import retrofit2.Converter


import defaults.DefaultHolder

import app.ui2.SettingsFragment
import app.ui2.TabsFragment
import app.ui2.PushListFragment
import app.ui2.AppsListFragment
import app.ui2.DevicesFragment

import app.work.ChainedFuture
import futures.FutureList

import galois.GaloisField
import galois.GaloisPoly

import gmsapi.RemoteTask

import gmsclient.ServiceClient

import okhttp3.ResponseBody

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import listeners.MenuItemListener

import lists.ChildBoundsCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListUpdateCallback
import lists.OptionsBuilder

import androidx.appcompat.view.menu.MenuBuilder

import navigation.NavigationBar

import options.Options

import parcels.ParcelWriter

import profiling.DiagnosticsListener

import providers.InstanceFactory

import remote.RemoteApi
import remote.RemoteClient
import remote.RemoteRequest
import remote.RemoteService
import remote.ResultCallbackStub

import scheduling.MessageScheduler

import javax.inject.Provider

import support.BarcodeRecord
import app.tasks2.Checks

import screens.Screen

import com.google.android.gms.tasks.TaskCompletionSource

import java.util.concurrent.ThreadFactory

import java.util.LinkedHashMap
import java.util.Objects
import java.util.Optional
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// Shared implementation of many callbacks; [kind] selects the behaviour and [target] holds the delegate.
class MultiTypeHandler : Resolver<Any?>, Barcode, DiagnosticsListener, ListUpdateCallback, ChildBoundsCallback, InstanceFactory,
    MenuBuilder.Callback, OnApplyWindowInsetsListener, androidx.activity.result.ActivityResultCallback<Any?>,
    OnCancelListener, Converter<Any?, Any?>, RemoteTask, Provider<Any> {
    /**
     * Fixed at construction. The constructors branch on 22 and 27, get() on 28 and
     * attachCompleter() on 3; all other methods rely only on the runtime type of target.
     */
    val kind: Int
    /**
     * Single delegate shared by every method; each method casts it to its own expected type, so
     * its runtime type decides which methods can be called.
     */
    var target: Any? = null

    // The insets last applied to the coordinator layout this handler listens on, and whether its
    // status-bar background is drawn.
    private var lastInsets: WindowInsetsCompat? = null
    private var drawStatusBarBackground = false

    /**
     * Picks the target from kind alone: 22 gets a fresh LinkedHashMap, 27 leaves target null, and
     * any other value, such as 3 or 28, gets a new DefaultHolder.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                target = LinkedHashMap<Any?, Any?>()
            }
            27 -> {
            }
            else -> {
                target = DefaultHolder()
            }
        }
    }

    /**
     * Takes an arbitrary delegate; the caller must pair obj with the kind and the methods it will
     * later use.
     */
    constructor(obj: Any?, kind: Int) {
        this.kind = kind
        target = obj
    }

    constructor(textView: TextView) {
        kind = 0
        // Fails before wrapping, so a null view never reaches TextViewHelper.
        Checks.checkNotNull(textView, "textView cannot be null")
        target = TextViewHelper(textView)
    }

    /**
     * Only the request is kept; accept() later writes target as the RemoteRequest into the
     * outgoing parcel.
     */
    constructor(remoteApi: RemoteApi, request: RemoteRequest) {
        kind = 24
        target = request
    }

    constructor(threadFactory: ThreadFactory) {
        kind = 5
        // With zero core threads and a SynchronousQueue, each task is handed to an idle thread or
        // to a newly created one, with no queueing and no fixed upper bound. Idle threads end
        // after 60 seconds.
        target =
            ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    /**
     * Delegates to the target converter and wraps the result in Optional, so a null conversion
     * result becomes Optional.empty() instead of null.
     */
    override fun convert(value: Any?): Any {
        val source = value as ResponseBody?
        return Optional.ofNullable(
            (target as Converter<Any?, Any?>).convert(
                source
            )
        )
    }

    override fun `get`(): Any {
        when (kind) {
            // For kind 28, returns the loader's context and throws a NullPointerException when it
            // is null, instead of returning null.
            28 -> {
                val config = target as androidx.emoji2.text.BackgroundDefaultLoader
                return config.context ?: throw NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method"
                )
            }
            else -> {
                // Every other kind builds a new Options on each call, with active, enabled and
                // allowed set and capacity 100; instances are never shared between calls.
                val builder = OptionsBuilder()
                builder.active = true
                builder.enabled = true
                builder.allowed = true
                builder.capacity = 100
                val options = Options(builder)
                return options
            }
        }
    }

    override fun attachCompleter(completer: Completer<Any?>): Any {
        when (kind) {
            3 -> {
                val chain = target as ChainedFuture
                // A completer may be attached only once; a second call fails this check before the
                // existing completer is replaced.
                Checks.checkState(chain.completer == null, "The result can only set once!")
                chain.completer = completer
                return "FutureChain[$chain]"
            }
            else -> {
                val list = target as FutureList
                Checks.checkState(list.completer == null, "The result can only set once!")
                list.completer = completer
                // This branch describes the handler itself rather than the target list.
                return "ListFuture[$this]"
            }
        }
    }

    override fun getFormat(): Int {
        return (target as BarcodeRecord).format
    }

    // Reed-Solomon error correction over the target's Galois field; fixes codewords in place
    // and returns the number of corrected errors.
    fun correctErrors(ecWords: Int, codewords: IntArray): Int {
        var info: IntArray = codewords
        // An empty array is rejected outright; a one-element array skips stripping.
        if (codewords.isEmpty()) {
            throw IllegalArgumentException()
        }
        // Strip leading 0's
        val infoSize = codewords.size
        // Leading zero coefficients do not change the polynomial's value, so they are dropped; for
        // example [0, 0, 5, 3] becomes [5, 3], and an all-zero input such as [0, 0, 0] becomes
        // [0].
        if (infoSize > 1 && codewords[0] == 0) {
            var start = 1
            while (start < infoSize) {
                if (codewords[start] != 0) {
                    break
                }
                start++
            }
            if (start == infoSize) {
                info = intArrayOf(0)
            } else {
                val newInfo = IntArray(infoSize - start)
                System.arraycopy(codewords, start, newInfo, 0, newInfo.size)
                info = newInfo
            }
        }
        // Only the syndrome and location steps use the stripped copy; the correction step at the
        // end writes into the caller's codewords array.
        val field = target as GaloisField

        val syndromeCoefficients = IntArray(ecWords)
        var noError = true
        for (i in 0 until ecWords) {
            // Syndrome i is the message polynomial evaluated at exp[generatorBase + i].
            val point = field.expTable[field.generatorBase + i]
            val eval: Int
            // Evaluating at 0 leaves only the constant term, which is the last coefficient.
            if (point == 0) {
                eval = info[info.size - 1]
            } else if (point == 1) {
                var sum = 0
                for (coefficient in info) {
                    sum = sum xor coefficient
                }
                eval = sum
            } else {
                // Horner's rule, with coefficients taken from highest degree to lowest: result =
                // result * point + next coefficient.
                var result = info[0]
                for (j in 1 until info.size) {
                    result = field.multiply(point, result) xor info[j]
                }
                eval = result
            }
            // Stored in reverse so that syndrome i becomes the coefficient of x^i in the syndrome
            // polynomial.
            syndromeCoefficients[syndromeCoefficients.size - 1 - i] = eval
            if (eval != 0) {
                noError = false
            }
        }
        // All syndromes zero means the codeword is valid, and the array is left unchanged.
        if (noError) {
            return 0
        }

        // Extended Euclidean algorithm yielding the error locator and evaluator polynomials
        var divisor = GaloisPoly(field, syndromeCoefficients)
        // Euclid runs on x^ecWords and the syndrome polynomial; the higher-degree one is placed so
        // that the first swap in the loop makes it the dividend.
        var remainder = field.buildMonomial(ecWords, 1)
        if (remainder.degree() >= divisor.degree()) {
            val swap = remainder
            remainder = divisor
            divisor = swap
        }
        val zero = field.zero
        var t = field.one
        var tLast = zero
        while (true) {
            val previous = remainder
            remainder = divisor
            divisor = previous
            // Stops once the latest remainder has degree below ecWords / 2. That remainder, now in
            // divisor, is the error evaluator, and t is the error locator.
            if (divisor.degree() * 2 < ecWords) {
                break
            }
            if (divisor.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            // The inverse of the divisor's leading coefficient lets each step cancel the
            // dividend's leading term.
            val dltInverse = field.inverse(divisor.getCoefficient(divisor.degree()))
            var quotient = zero
            // Long division: repeatedly subtracts a scaled, shifted divisor and adds the same
            // monomial to the quotient until the degree drops below the divisor's.
            while (remainder.degree() >= divisor.degree() && !remainder.isZero()) {
                val degreeDiff = remainder.degree() - divisor.degree()
                val scale = field.multiply(remainder.getCoefficient(remainder.degree()), dltInverse)
                quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale))
                remainder = remainder.addOrSubtract(divisor.multiplyByMonomial(degreeDiff, scale))
            }
            // Updates the locator sequence by t_new = quotient * t + t_previous (addition and
            // subtraction coincide in this field).
            val next = quotient.multiply(t).addOrSubtract(tLast)
            // After division the remainder must have a lower degree than the divisor; otherwise
            // the field arithmetic did not reduce it.
            if (remainder.degree() >= divisor.degree()) {
                throw IllegalStateException(
                    "Division algorithm failed to reduce polynomial? r: " + remainder
                            + ", rLast: " + divisor
                )
            }
            tLast = t
            t = next
        }
        // Both polynomials are scaled by the inverse of t(0) so the locator has constant term 1.
        val sigmaTildeAtZero = t.getCoefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(sigmaTildeAtZero)
        val sigmaOmega: Array<GaloisPoly> = arrayOf(t.multiplyScalar(inverse), divisor.multiplyScalar(inverse))
        val sigma = sigmaOmega[0]
        val omega = sigmaOmega[1]

        // Roots of the error locator
        val numErrors = sigma.degree()
        val errorLocations: IntArray
        // With one error, sigma is 1 + X·x, so the error locator X is simply its x^1 coefficient.
        if (numErrors == 1) {
            errorLocations = intArrayOf(sigma.getCoefficient(1))
        } else {
            errorLocations = IntArray(numErrors)
            var found = 0
            var candidate = 1
            // Brute-force root search over every nonzero field element; each root's inverse is an
            // error locator. The search stops early once all numErrors roots are found.
            while (candidate < field.size && found < numErrors) {
                if (sigma.evaluateAt(candidate) == 0) {
                    errorLocations[found] = field.inverse(candidate)
                    found++
                }
                candidate++
            }
            // Fewer roots than the locator's degree means the errors cannot be located, so
            // decoding fails.
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }

        // Forney's formula for the error magnitudes
        val errorCount = errorLocations.size
        val errorMagnitudes = IntArray(errorCount)
        for (i in 0 until errorCount) {
            val xiInverse = field.inverse(errorLocations[i])
            var denominator = 1
            for (j in 0 until errorCount) {
                if (i != j) {
                    val term = field.multiply(errorLocations[j], xiInverse)
                    // (term and 1 == 0) parses as ((term and 1) == 0), so both branches add 1 in
                    // GF(2^n) by flipping the low bit; for example 6 becomes 7 and 7 becomes 6.
                    // The product is the Forney denominator, the product of (1 + X_j / X_i).
                    denominator = field.multiply(
                        denominator,
                        if (term and 1 == 0) term or 1 else term and 1.inv()
                    )
                }
            }
            // Forney: magnitude = omega(X_i^-1) / denominator.
            val magnitude = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
            errorMagnitudes[i] = magnitude
            // A nonzero generator base needs one extra factor of X_i^-1.
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(magnitude, xiInverse)
            }
        }

        for (i in errorLocations.indices) {
            val lastIndex = codewords.size - 1
            val location = errorLocations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // The discrete log of the locator gives the distance from the last codeword; for
            // example, log 0 marks the final element.
            val position: Int = lastIndex - field.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            // Adding the magnitude (XOR) cancels the error in place.
            codewords[position] = codewords[position] xor errorMagnitudes[i]
        }
        // The returned count equals the number of positions corrected.
        return errorLocations.size
    }

    /**
     * The right edge of the usable area is the layout width minus its right padding.
     */
    override fun getParentEnd(): Int {
        val manager = target as RecyclerView.LayoutManager
        return manager.width - manager.paddingRight
    }

    /**
     * Includes item decoration and the left margin, so the start lies outside the child's drawn
     * bounds.
     */
    override fun getChildStart(view: View): Int {
        val marginLayoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
        return ((target as RecyclerView.LayoutManager).getDecoratedLeft(
            view
        )
                - marginLayoutParams.leftMargin)
    }

    override fun getParentStart(): Int {
        return (target as RecyclerView.LayoutManager).paddingLeft
    }

    override fun getChildAt(index: Int): View? {
        return (target as RecyclerView.LayoutManager).getChildAt(index)
    }

    /**
     * Mirrors getChildStart: the decorated right edge plus the right margin.
     */
    override fun getChildEnd(view: View): Int {
        val marginLayoutParams: RecyclerView.LayoutParams = view.getLayoutParams() as RecyclerView.LayoutParams

        return ((target as RecyclerView.LayoutManager).getDecoratedRight(
            view
        )
                + marginLayoutParams.rightMargin)
    }


    override fun getCornerPoints(): Array<Point>? {
        return (target as BarcodeRecord).cornerPoints
    }

    /**
     * Returns null when the record has no corner points.
     */
    override fun getBoundingBox(): Rect? {
        val pointArr: Array<Point>? = (target as BarcodeRecord).cornerPoints
        if (pointArr != null) {
            // Despite their names, maxX and maxY track the smallest coordinates and minX and minY
            // track the largest; for points (2,5) and (8,1) the result is Rect(2, 1, 8, 5).
            var maxX = Int.MAX_VALUE
            var minX = Int.MIN_VALUE
            var minY = minX
            var maxY = maxX
            for (point in pointArr) {
                maxX = Math.min(maxX, point.x)
                minX = Math.max(minX, point.x)
                maxY = Math.min(maxY, point.y)
                minY = Math.max(minY, point.y)
            }
            // Arguments are in left, top, right, bottom order.
            return Rect(maxX, maxY, minX, minY)
        }
        return null
    }

    override fun getRawValue(): String? {
        return (target as BarcodeRecord).rawValue
    }

    override fun getValueType(): Int {
        return (target as BarcodeRecord).valueType
    }


    fun sendPendingMessage() {
        // Holding the scheduler's lock makes the pending check and the send atomic with respect to
        // other code that synchronizes on the same lock.
        synchronized((target as MessageScheduler).lock) {
            val scheduler = target as MessageScheduler
            if (scheduler.pending) {
                (scheduler.handler as Handler)
                    .obtainMessage(
                        2131231494
                    ).sendToTarget()
            }
        }
    }

    /**
     * Runs all queued fragment transactions synchronously on the calling thread.
     */
    fun flushPending() {
        (target as TransactionHost).manager.executePendingTransactions()
    }


    /**
     * Cancels the target operation when the cancellation signal fires.
     */
    override fun onCancel() {
        (target as EffectOperation).cancel()
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val coordinatorLayout = this.target as CoordinatorLayout
        // Identical insets are ignored, so repeated dispatch does not trigger relayout.
        if (!Objects.equals(lastInsets, insets)) {
            lastInsets = insets
            var needsDraw = false
            // A status-bar background is drawn only when there is a positive top system-window
            // inset.
            if (insets.getSystemWindowInsetTop() > 0) {
                needsDraw = true
            }
            drawStatusBarBackground = needsDraw
            // The layout skips drawing only when it has neither a status-bar background nor its
            // own background.
            coordinatorLayout.setWillNotDraw(!needsDraw && coordinatorLayout.background == null)
            var impl = insets
            // Children are offered insets only if no earlier handler has already consumed them.
            if (!impl.isConsumed()) {
                var i = 0
                val count: Int = coordinatorLayout.childCount
                while (i < count) {
                    val child = coordinatorLayout.getChildAt(i)
                    // A fitting child's behavior gets the insets first; once it consumes them, the
                    // later children get none.
                    if (child.fitsSystemWindows
                        && (child.layoutParams as CoordinatorLayout.LayoutParams).behavior != null
                        && ((child.layoutParams as CoordinatorLayout.LayoutParams).behavior as CoordinatorLayout.Behavior<View>)
                            .onApplyWindowInsets(coordinatorLayout, child, impl).also { impl = it }.isConsumed()
                    ) {
                        break
                    }
                    i++
                }
            }
            // Any change in insets forces a new layout pass.
            coordinatorLayout.requestLayout()
        }
        // Returns the original insets, not the ones children produced or consumed.
        return insets
    }

    /**
     * Forwards list diff results directly to the adapter's notify methods, one call per callback.
     */
    override fun onInserted(position: Int, count: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeRemoved(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemMoved(fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeChanged(position, count, payload)
    }

    override fun onMenuModeChange(
        menu: MenuBuilder
    ) {
    }

    /**
     * Pressing the already selected item goes to the reselect listener; any other selection goes
     * to the select listener.
     */
    override fun onMenuItemSelected(
        menu: MenuBuilder,
        menuItem: MenuItem
    ): Boolean {
        val bar = target as NavigationBar
        // A reselection is reported only when a reselect listener is set and the item equals the
        // bar's current selection.
        if (bar.reselectedListener != null && menuItem.itemId == bar.selectedItemId) {
            val listener = bar.reselectedListener as MenuItemListener
            val activity = listener.activity
            val itemId = menuItem.itemId
            if (itemId == 2131231149) {
                val shown = activity.supportFragmentManager.findFragmentByTag(2131231149.toString()) is TabsFragment
            } else if (itemId == 2131231150) {
                val shown = activity.supportFragmentManager.findFragmentByTag(2131231150.toString()) is AppsListFragment
            } else if (itemId == 2131231153) {
                val shown = activity.supportFragmentManager.findFragmentByTag(2131231153.toString()) is SettingsFragment
            } else if (itemId == 2131231151) {
                val shown = activity.supportFragmentManager.findFragmentByTag(2131231151.toString()) is DevicesFragment
            } else if (itemId == 2131231152) {
                val shown = activity.supportFragmentManager.findFragmentByTag(2131231152.toString()) is PushListFragment
            }
            // Returning true reports the reselection as handled.
            return true
        }
        val selectedListener = bar.selectedListener
        if (selectedListener != null) {
            val listener = selectedListener as MenuItemListener
            val activity = listener.activity
            // Tab whose menu item was selected, if any
            val tab = Screen.values().firstOrNull { it.id == menuItem.itemId }
            // Item ids with no matching Screen are ignored.
            if (tab != null) {
                activity.showScreen(tab)
            }
            // Returns false after switching screens, and also when no select listener is set.
            return false
        }
        return false
    }

    /**
     * Results are paired with launches in FIFO order: each result takes the oldest pending launch
     * record.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as androidx.activity.result.ActivityResult
        val fragmentManager = target as ResultLaunchManager
        // An empty queue means there is no matching launch; the result is logged and dropped.
        val first = fragmentManager.pendingLaunches.pollFirst() as LaunchedForResult?
        if (first == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
        } else {
            val who = first.who
            // The fragment is looked up by its stored who key; if it is no longer active, the
            // result is logged and dropped.
            val fragment = fragmentManager.activeFragments.findByWho(who)
            if (fragment == null) {
                Log.w(
                    "FragmentManager",
                    "Activity result delivered for unknown Fragment $who"
                )
            } else {
                // The request code comes from the launch record, while the result code and data
                // come from the delivered result.
                fragment.onActivityResult(
                    first.requestCode,
                    activityResult.resultCode,
                    activityResult.data
                )
            }
        }
    }

    /**
     * Builds a one-way binder call: interface token, then the result callback binder, then the
     * request held in target.
     */
    override fun accept(obj: Any?, obj2: Any?) {
        val client: ServiceClient = obj as RemoteClient
        val completionSource = obj2 as TaskCompletionSource<*>
        // The callback completes the given TaskCompletionSource when the remote side replies.
        val callback = ResultCallbackStub(completionSource, 0)
        val service: com.google.android.gms.internal.measurement.BinderProxy = client.getService() as RemoteService
        val parcel = Parcel.obtain()
        // The token must come first so the receiving side can check the interface descriptor
        // before reading the rest.
        parcel.writeInterfaceToken(service.descriptor)
        ParcelWriter.writeBinder(parcel, callback)
        ParcelWriter.writeParcelable(parcel, target as RemoteRequest?)
        // Transaction code 1 is sent one-way, so this method does not wait for a reply; the result
        // arrives through the callback.
        app.forwarding.transactOneway(parcel, 1)
    }

    /**
     * Maps the code to a name for logging; code 9 and unknown codes produce an empty message.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val sb = StringBuilder()
        sb.append(
            when (code) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> {
                    ""
                }
            }
        )
        val message: String = sb.toString()
        // Codes 6, 7 and 8 are logged as errors with data cast to a Throwable; every other code
        // ignores data.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Only logs a fixed message; no state changes.
     */
    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
}
