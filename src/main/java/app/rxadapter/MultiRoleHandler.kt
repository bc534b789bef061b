/*
 * One class implements many small callback and factory interfaces. type is fixed at construction
 * and picks the branch in get and readFlag; every other method acts the same for all types.
 * fromResource reads a calendar item style from a TypedArray and passes it to the style
 * constructor, which checks the insets and sets type 7. The remaining members cover SQLite helper
 * creation, TreeMap construction, package signatures, module version comparison and mapping a Play
 * services status to an exception.
 */
package app.rxadapter

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.Log

import com.google.android.gms.common.api.internal.StatusExceptionMapper

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.G4_2
import com.google.android.gms.internal.measurement.I4_2
import com.google.android.gms.internal.measurement.J3_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.M3_2
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.v4
import com.google.android.gms.internal.measurement.z4_2
import com.google.gson.internal.ObjectConstructor

import androidx.sqlite.db.SupportSQLiteOpenHelper

import di.Binding

import framework.FrameworkOpenHelper

import androidx.arch.core.util.Function

import app.tasks2.Checks
import com.google.android.material.resources.MaterialResources

import holders.Holder


import java.util.TreeMap

import lookup.Resolver

import com.google.android.material.R

import modules.ModuleSelection
import modules.VersionSelector
import modules.VersionSource

import shape.FixedCornerSize
import shape.ShapeModel

import shared.SharedInstances


import suppliers.FlagSupplier

import com.google.android.gms.tasks.OnFailureListener
import tasks.TaskCallback

/**
 * One class serves many roles; the type passed at construction decides what get() and readFlag()
 * return.
 */
open class MultiRoleHandler : Function<Any?, Any?>, Resolver, FlagSupplier, StatusExceptionMapper, ObjectConstructor<Any>, VersionSelector, Binding, OnFailureListener, TaskCallback {

    // Selects which behaviour this shared implementation provides.
    @JvmField
    val type: Int

    /**
     * Fixes the role for the instance's whole life; type is a val and never changes.
     */
    constructor(type: Int) {
        this.type = type
    }

    /**
     * Builds an instance from calendar item style values; type is always 7 here, whatever the
     * other arguments hold.
     */
    constructor(
        fillColor: ColorStateList?,
        textColor: ColorStateList?,
        strokeColor: ColorStateList?,
        strokeWidth: Int,
        itemShape: ShapeModel,
        insets: Rect
    ) {
        // Whatever the arguments hold, an instance built here has type 7. So get returns a new
        // Holder and readFlag takes the else branch, since 7 lies outside 13..27.
        type = 7
        // Insets must not be negative.
        Checks.checkNonNegative(insets.left)
        Checks.checkNonNegative(insets.top)
        Checks.checkNonNegative(insets.right)
        Checks.checkNonNegative(insets.bottom)
    }

    /**
     * Identity: returns the argument unchanged, null included.
     */
    override fun apply(obj: Any?): Any? {
        return obj
    }

    /**
     * Values come from configuration by unchecked casts, so a wrong type fails here with
     * ClassCastException; a null name reaches the helper as a null path.
     */
    fun createStorage(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context: Context = (configuration.context as Context)
        val callback: SupportSQLiteOpenHelper.Callback = (configuration.callback as SupportSQLiteOpenHelper.Callback)
        val path: String? = (configuration.name as String?)
        // Each call builds a new helper; nothing is cached here.
        return FrameworkOpenHelper(context, path, callback, false, false)
    }

    /**
     * Each call returns a new empty TreeMap with no comparator. Keys must implement Comparable, or
     * an insert throws ClassCastException.
     */
    override fun construct(): Any {
        return TreeMap<Any, Any>()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        manager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        // GET_SIGNATURES fills signatures; an unknown package throws NameNotFoundException.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Both arguments are ignored; the result is null for any input.
     */
    override fun resolve(
        telUri: String?,
        other: String?
    ): String? {
        return null
    }

    /**
     * Selection is 0 when both versions are 0, -1 when remote >= local, otherwise 1. E.g. remote
     * 5, local 3 gives -1; remote 2, local 4 gives 1.
     */
    override fun compareVersions(
        context: Context,
        packageName: String,
        versions: VersionSource
    ): ModuleSelection {
        var onDevice: Int
        // The answer left when neither branch below matches, i.e. when the local version is newer.
        var selection = 1
        val result: ModuleSelection = ModuleSelection()
        // Read first, because whether it is zero picks the flag for the local lookup.
        val remoteVersion: Int = versions.getRemoteVersion(context, packageName)
        result.remoteVersion = remoteVersion
        // The local lookup flag depends on whether a remote version was found: false when remote
        // is non-zero, true when it is 0.
        if (remoteVersion != 0) {
            onDevice = versions.getLocalVersion(context, packageName, false)
            result.localVersion = onDevice
        } else {
            onDevice = versions.getLocalVersion(context, packageName, true)
            result.localVersion = onDevice
        }
        // Order matters: both zero is checked before the tie test. Remote 3 and local 3 give -1,
        // while remote 0 and local 2 stay at 1.
        if (result.remoteVersion == 0 && onDevice == 0) {
            selection = 0
        } else if (result.remoteVersion >= onDevice) {
            selection = -1
        }
        result.selection = selection
        return result
    }

    override fun getException(status: Status): Exception {
        // A status with a resolution becomes ResolvableApiException; any other status becomes a plain
        // ApiException.
        return if (status.hasResolution()) ResolvableApiException(status) else ApiException(status)
    }

    override fun get(): Any? {
        // Type 3 returns the one shared DEFAULT; every other type gets a new Holder on each call.
        when (type) {
            3 -> {
                return SharedInstances.DEFAULT
            }
            else -> {
                return Holder()
            }
        }
    }

    /**
     * Only logs under the OptionalModuleUtils tag; the failure goes nowhere else.
     */
    override fun onFailure(exc: kotlin.Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", exc)
    }

    // Reads the measurement flag selected by type.
    override fun readFlag(): Any? {
        // Any type outside 13..27 falls to the else branch. Types 21 and 24 may return null
        // strings.
        when (type) {
            13 -> {
                // Each branch first takes the supplier's value and casts it, which throws
                // ClassCastException on a mismatch. It then reads a static value and casts it to
                // the branch's type, which throws the same way if the type differs.
                z4_2.supplier.get() as B4_2
                return B4_2.i.read() as Boolean
            }
            14 -> {
                J3_2.supplier.get() as L3_2
                return L3_2.b.read() as Boolean
            }
            15 -> {
                P3_2.supplier.get() as R3_2
                return R3_2.b.read() as Boolean
            }
            16 -> {
                c4_2.supplier.get() as e4_2
                return e4_2.a.read() as Boolean
            }
            17 -> {
                s3_2.supplier.get() as u3_2
                // toInt keeps only the low 32 bits, so 4294967297 becomes 1. Types 22, 23 and 25
                // narrow the same way.
                return (u3_2.W.read() as Long).toInt()
            }
            18 -> {
                s3_2.supplier.get() as u3_2
                // Types 18 to 20 return the Long whole, unlike 17, 22, 23 and 25.
                return u3_2.b.read() as Long
            }
            19 -> {
                s3_2.supplier.get() as u3_2
                return u3_2.w.read() as Long
            }
            20 -> {
                s3_2.supplier.get() as u3_2
                return u3_2.k.read() as Long
            }
            21 -> {
                t4_2.supplier.get() as v4
                return v4.f.read() as String?
            }
            22 -> {
                s3_2.supplier.get() as u3_2
                return (u3_2.o.read() as Long).toInt()
            }
            23 -> {
                s3_2.supplier.get() as u3_2
                return (u3_2.v.read() as Long).toInt()
            }
            24 -> {
                s3_2.supplier.get() as u3_2
                return u3_2.j.read() as String?
            }
            25 -> {
                s3_2.supplier.get() as u3_2
                return (u3_2.t.read() as Long).toInt()
            }
            26 -> {
                o4_2.supplier.get() as q4_2
                return q4_2.a.read() as Boolean
            }
            27 -> {
                K3_2.supplier.get() as M3_2
                return M3_2.a.read() as Boolean
            }
            else -> {
                // Types 0 to 12 and above 27 all land here, so an unplanned type reads this flag
                // rather than failing for want of a branch.
                G4_2.supplier.get() as I4_2
                return I4_2.a.read() as Boolean
            }
        }
    }

    companion object {
        /**
         * Gathers everything the style constructor needs from one TypedArray, reading by the
         * styleable's attribute indices.
         */
        @JvmStatic
        fun fromResource(context: Context, styleResId: Int): MultiRoleHandler {
            // Rejecting 0 up front stops obtainStyledAttributes from reading the theme instead of
            // a style.
            Checks.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            // Values come from the style resource alone. Any attribute it lacks takes the default
            // passed to each read below.
            val array: TypedArray = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem)
            val left = array.getDimensionPixelOffset(0, 0)
            // Attribute indices are not in left, top, right, bottom order: top is 2 and right is
            // 1. Missing dimensions default to 0.
            val top = array.getDimensionPixelOffset(2, 0)
            val right = array.getDimensionPixelOffset(1, 0)
            val bottom = array.getDimensionPixelOffset(3, 0)
            val insets = Rect(left, top, right, bottom)
            // Each colour list may be null when the style sets no colour at index 4, 9 or 7; the
            // constructor accepts null for all three.
            val fillColor = MaterialResources.getColorStateList(context, array, 4)
            val textColor = MaterialResources.getColorStateList(context, array, 9)
            val strokeColor = MaterialResources.getColorStateList(context, array, 7)
            // getDimensionPixelSize rounds to whole pixels, whereas the inset reads above truncate
            // with getDimensionPixelOffset.
            val strokeWidth = array.getDimensionPixelSize(8, 0)
            // Corners default to size 0 when the style gives no corner size.
            val itemShape = ShapeModel.builder(context, array.getResourceId(5, 0), array.getResourceId(6, 0), FixedCornerSize(0)).build()
            // Recycle only after every read, because a recycled TypedArray must not be read again.
            array.recycle()
            // The constructor checks that each inset is non-negative before the instance is
            // returned.
            return MultiRoleHandler(fillColor, textColor, strokeColor, strokeWidth, itemShape, insets)
        }
    }

}
