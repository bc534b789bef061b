package app.push2

import android.content.Context
import android.util.Log
import app.presentation.DialogBuilder
import app.presentation.DialogType
import app.tasks2.MessageFactory
import app.ui2.BaseFragment
import app.views.DeviceFormHost
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.O0_2
import com.google.android.gms.internal.measurement.P0_2
import com.google.android.gms.internal.measurement.S0_2
import com.google.android.gms.internal.measurement.T0_2
import retrofit2.HttpException
import app.core.I_2
import app.core.K_2
import java.math.BigDecimal
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.torbevio.firebasetester.R

/**
 * Shared base for presenters: holds the Context, the optional view, the last info message shown
 * and the subscriptions collected in disposables.
 */
abstract class BasePresenter {
    lateinit var context: Context

    var view: DeviceFormHost? = null
    var lastMessage: String? = null
    lateinit var disposables: CompositeDisposable

    companion object {
        @JvmStatic
        fun applyNegation(currentValue: Boolean?, negated: Boolean): Boolean? {
            if (currentValue == null) {
                // Use null as-is. Don't negate indeterminate results.
                return null
            }

            // Encode whether the matcher should return true or false here.
            return (negated != currentValue)
        }

        /**
         * Evaluates a string match against a string value.
         */
        @JvmStatic
        fun matchString(value: String?, stringMatcher: T0_2, logger: I_2): Boolean? {
            Preconditions.checkNotNull(stringMatcher)

            if (value == null) {
                return null
            }

            // Unless x() holds and the match type is known, the result is indeterminate.
            if (!stringMatcher.x() ||
                stringMatcher.q() == S0_2.UNKNOWN_MATCH_TYPE
            ) {
                return null
            }

            // Non-list match types need w() to hold; IN_LIST needs at least one list entry.
            if (stringMatcher.q() != S0_2.IN_LIST) {
                if (!stringMatcher.w()) {
                    return null;
                }
            } else if (stringMatcher.p() == 0) {
                return null;
            }

            val matchType: S0_2 = stringMatcher.q()
            // The expression is upper-cased only for case-insensitive, non-regex, non-list
            // matches. REGEXP handles case through pattern flags, and list entries are upper-cased
            // separately below.
            val value1 =
                if (stringMatcher.u() || matchType == S0_2.REGEXP || matchType == S0_2.IN_LIST) {
                    stringMatcher.s()
                } else {
                    stringMatcher.s().uppercase(Locale.ENGLISH)
                }
            // List entries are upper-cased unless the match is case sensitive, so they compare
            // against the upper-cased value.
            val value2 =
                if (stringMatcher.p() == 0) {
                    null
                } else if (stringMatcher.u()) {
                    stringMatcher.t()
                } else {
                    Collections.unmodifiableList(stringMatcher.t().map { it.uppercase(Locale.ENGLISH) })
                }
            val strictRegexMatchExpression: String? =
                if (matchType == S0_2.REGEXP) value1 else null
            if (matchType == S0_2.IN_LIST) {
                if (value2 == null || value2.isEmpty()) {
                    return null;
                }
            } else if (value1 == null) {
                return null;
            }
            // Regexes and case-sensitive matches use the target value as is; all others have upper case applied.
            val value =
                if (stringMatcher.u() || matchType == S0_2.REGEXP) {
                    value
                } else {
                    value.uppercase(Locale.ENGLISH)
                }
            return when (matchType) {
                S0_2.REGEXP -> if (strictRegexMatchExpression != null) {
                    // Case-insensitive regexes also fold non-ASCII letters because of
                    // UNICODE_CASE.
                    val flags = if (stringMatcher.u()) 0 else Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                    try {
                        val pattern = Pattern.compile(strictRegexMatchExpression, flags)
                        // matches() requires the whole value to match the pattern; a match on only
                        // part of it gives false.
                        pattern.matcher(value).matches()
                    } catch (e: PatternSyntaxException) {
                        // A pattern that does not compile is logged and gives null instead of
                        // throwing.
                        logger.i.b(
                            strictRegexMatchExpression,
                            "Invalid regular expression in REGEXP audience filter. expression"
                        )
                        null
                    }
                } else {
                    null
                }
                S0_2.BEGINS_WITH -> value.startsWith(value1)
                S0_2.ENDS_WITH -> value.endsWith(value1)
                S0_2.PARTIAL -> value.contains(value1)
                S0_2.EXACT -> value == value1
                // value2 is non-null here, because IN_LIST with a null or empty list already
                // returned null.
                S0_2.IN_LIST -> value2?.contains(value)
                else -> null
            }
        }

        /**
         * Matches a long value
         */
        @JvmStatic
        fun matchLong(value: Long, numberMatcher: P0_2): Boolean? = try {
            // Epsilon is zero, so EQUAL compares the long exactly.
            matchNumber(BigDecimal(value), numberMatcher, 0.0)
        } catch (e: NumberFormatException) {
            null
        }

        /**
         * Evaluates a comparison against a [BigDecimal].
         */
        @JvmStatic
        fun matchNumber(
            value: BigDecimal,
            numberMatcher: P0_2,
            epsilon: Double
        ): Boolean? {
            Preconditions.checkNotNull(numberMatcher)

            if (!numberMatcher.v() ||
                numberMatcher.p() == O0_2.UNKNOWN_COMPARISON_TYPE
            ) {
                return null
            }
            val comparison = numberMatcher.p()
            var comparisonValue1: BigDecimal? = null
            var comparisonValue2: BigDecimal? = null
            // BETWEEN needs both z() and y() to hold; every other comparison needs w().
            if (numberMatcher.p() == O0_2.BETWEEN) {
                if (numberMatcher.z()) {
                    if (!numberMatcher.y()) {
                        return null
                    }
                } else {
                    return null
                }
            } else if (!numberMatcher.w()) {
                return null
            }
            if (numberMatcher.p() == O0_2.BETWEEN) {
                // Bounds arrive as strings. If K_2.f0 returns false for a bound, or the bound
                // cannot be parsed as a BigDecimal, the result is null.
                if (K_2.f0(numberMatcher.t()) == false ||
                    K_2.f0(numberMatcher.s()) == false
                ) {
                    return null
                }
                try {
                    comparisonValue1 = BigDecimal(
                        numberMatcher.t()
                    )
                    comparisonValue2 = BigDecimal(
                        numberMatcher.s()
                    )
                } catch (e: NumberFormatException) {
                    return null
                }
            } else {
                if (K_2.f0(numberMatcher.r()) == false) {
                    return null
                }
                try {
                    comparisonValue1 = BigDecimal(
                        numberMatcher.r()
                    )
                } catch (e: NumberFormatException) {
                    return null
                }
            }
            if (comparison == O0_2.BETWEEN) {
                if (comparisonValue1 == null) {
                    return null
                }
            } else if (comparisonValue1 == null) {
                return null
            }
            when (comparison) {
                // BigDecimal.compareTo ignores scale, so 2.0 and 2.00 compare as equal.
                O0_2.LESS_THAN -> return value.compareTo(comparisonValue1) == -1
                O0_2.GREATER_THAN -> return value.compareTo(comparisonValue1) == 1
                O0_2.EQUAL -> {
                    return if (comparisonValue1 == null) {
                        null
                    } else if (epsilon != 0.0) {
                        // With a nonzero epsilon the value must lie strictly within ±2·epsilon of
                        // the target. Example: target 10, epsilon 0.5 accepts values between 9 and
                        // 11, excluding both ends.
                        value.compareTo(comparisonValue1.subtract(BigDecimal(epsilon).multiply(BigDecimal(2)))) == 1 &&
                                value.compareTo(comparisonValue1.add(BigDecimal(epsilon).multiply(BigDecimal(2)))) == -1
                    } else {
                        value.compareTo(comparisonValue1) == 0
                    }
                }
                // Both bounds are inclusive: 5 lies between 5 and 10. If the lower bound exceeds
                // the upper, no value matches.
                O0_2.BETWEEN -> return comparisonValue1 != null
                        && comparisonValue2 != null
                        && value.compareTo(comparisonValue1) != -1
                        && value.compareTo(comparisonValue2) != 1
                else -> {}
            }
            // Any other comparison type is indeterminate.
            return null
        }
    }

    /**
     * This constructor leaves context and disposables unassigned. Reading either one before it is
     * set throws UninitializedPropertyAccessException.
     */
    constructor() {}

    constructor(context: Context) {
        this.context = context
        // lastMessage starts empty, not null.
        lastMessage = ""
        disposables = CompositeDisposable()
    }

    abstract fun attachView(view: DeviceFormHost)

    abstract fun getLayoutResId(): Int

    abstract fun isReady(): Boolean

    abstract fun isActive(): Boolean

    fun getString(resId: Int): String {
        return context.getString(resId)
    }

    fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }

    /**
     * The view must be a BaseFragment, or the cast throws. The error is logged before any view
     * exists to receive it.
     */
    fun handleError(throwable: Throwable) {
        Log.e("BasePresenter", "handled error: ", throwable)

        view?.let {
            (it as BaseFragment<*, *>).postToUiThread()
        }

        showError(getErrorMessage(throwable))
    }

    fun hideLoading() {
        lastMessage = ""

        view?.let {
            (it as BaseFragment<*, *>).postToUiThread()
        }
    }

    /**
     * Returns null and does nothing when no view is attached.
     */
    fun showError(error: String) =
        view?.let {
            (it as BaseFragment<*, *>).showError(error)
        }

    fun showConfirmation(confirm: String) =
        view?.let {
            (it as BaseFragment<*, *>).postMessage(DialogBuilder().apply {
                type = DialogType.CONFIRM
                text = confirm
            })
        }

    fun showConfirmationById(messageId: Int) {
        showConfirmation(getString(messageId))
    }

    fun showInfo(info: String) {
        view?.let {
            (it as BaseFragment<*, *>).postMessage(MessageFactory.createInfo(info))
        }
    }

    fun showInfoById(messageId: Int) {
        // The message is recorded before the view check, so it is kept even with no view attached.
        lastMessage = getString(messageId)

        view?.let {
            (it as BaseFragment<*, *>).showInfoDialog(lastMessage!!)
        }
    }

    fun getErrorMessage(e: Throwable): String {
        var result: String

        // Wrapping RuntimeExceptions are unwrapped recursively. Example: a RuntimeException around
        // a ConnectException shows the network message.
        if (e is RuntimeException && e.cause != null) {
            return getErrorMessage(e.cause!!)
        }

        if (e is JsonParseException || e is JsonMappingException) {
            result = getString(R.string.error_json_parse)
        } else if (
            e is ConnectException
            || e is SocketTimeoutException
            || e is HttpException
            || e is TimeoutException
            || e is UnknownHostException
        ) {
            // Network failures put their message into a formatted resource string. If there is no
            // message, a fixed string is used.
            result = e.message
                ?.let {
                    getFormattedString(R.string.error_network_message, it)
                }
                ?: getString(R.string.error_network)
        } else {
            // Any other error shows its toString(), which is the class name plus the message.
            result = e.toString()
        }

        return result
    }
}
