/*
 * Wraps the app's default SharedPreferences with typed getters and setters and adds an RxJava
 * change stream. Every put writes through a fresh editor with apply, then pushes the key onto a
 * PublishSubject. changes filters that subject down to one key and debounces it. Subclasses build
 * named properties on top of these primitives.
 */
package com.torbevio.firebasetester.storage.preferences

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.math.BigDecimal
import java.util.Objects
import java.util.concurrent.TimeUnit

abstract class BasePrefs(val context: Context) : PrefsContract.ObservablePreferences {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Each read returns a new editor, so edits made through separate reads are not batched
     * together.
     */
    val editor: SharedPreferences.Editor
        @SuppressLint("CommitPrefEdits")
        get() = prefs.edit()

    /**
     * The bus which will emit a changed preference key any time a preference
     * change is committed.
     */
    private val changesBus: PublishSubject<String> = PublishSubject.create()

    /**
     * Emits the given preference key on the changes bus.
     */
    fun notifyPreferenceChanged(prefName: String) {
        changesBus.onNext(prefName)
    }

    fun checkContainsKey(key: String) = prefs.contains(key)

    /**
     * The value is stored as its toString text, so scale survives a round trip: "1.50" reads back
     * as 1.50, not 1.5. A stored string that is not a number makes the constructor throw
     * NumberFormatException.
     */
    fun getBigDecimal(key: String, defaultVal: BigDecimal): BigDecimal {
        val bigDecimalStr = prefs.getString(key, defaultVal.toString())
        return BigDecimal(bigDecimalStr)
    }

    fun getBoolean(key: String, defaultVal: Boolean): Boolean {
        return prefs.getBoolean(key, defaultVal)
    }

    fun getFloat(key: String, defaultVal: Float): Float {
        return prefs.getFloat(key, defaultVal)
    }

    fun getInt(key: String, defaultVal: Int): Int {
        return prefs.getInt(key, defaultVal)
    }

    fun getLong(key: String, defaultVal: Long): Long {
        return prefs.getLong(key, defaultVal)
    }

    fun getString(key: String, defaultVal: String): String? {
        return prefs.getString(key, defaultVal)
    }

    fun getStringSet(key: String, defaultVal: Set<String>): Set<String>? {
        return prefs.getStringSet(key, defaultVal)
    }

    fun putBigDecimal(key: String, value: BigDecimal) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // subscriber woken by the notification below already reads the new value.
        editor.putString(key, value.toString()).apply()
        notifyPreferenceChanged(key)
    }

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
        notifyPreferenceChanged(key)
    }

    fun putFloat(key: String, value: Float) {
        editor.putFloat(key, value).apply()
        notifyPreferenceChanged(key)
    }

    fun putInt(key: String, value: Int) {
        editor.putInt(key, value).apply()
        notifyPreferenceChanged(key)
    }

    fun putLong(key: String, value: Long) {
        editor.putLong(key, value).apply()
        notifyPreferenceChanged(key)
    }

    fun putString(key: String, value: String?) {
        editor.putString(key, value).apply()
        notifyPreferenceChanged(key)
    }

    fun putStringSet(key: String, value: Set<String>?) {
        editor.putStringSet(key, value).apply()
        notifyPreferenceChanged(key)
    }

    /**
     * Emits the current time in milliseconds, debounced, whenever the
     * preference with the given key is changed.
     */
    override fun changes(prefName: String): Flowable<Long> {
        // PublishSubject does not replay, so a subscriber sees only changes made after it
        // subscribes. LATEST keeps just the newest key if downstream falls behind.
        val flowable = changesBus
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(Schedulers.trampoline())
        val mapped = flowable.filter { key -> key.equals(prefName) }
                .map { handle -> System.currentTimeMillis() }
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Debounce waits for 100 ms of quiet. Puts at 0 ms and 50 ms on the same key yield one
        // emission at about 150 ms, carrying the second timestamp.
        return mapped.debounce(PREFERENCE_CHANGES_TIMEOUT_MILLIS, unit, scheduler)
    }

    companion object {

        /**
         * Quiet window, in milliseconds, used by changes.
         */
        const val PREFERENCE_CHANGES_TIMEOUT_MILLIS: Long = 100
    }
}
