/*
 * Shared base for presenters: it holds the Android context, the current view, the last shown
 * message and a CompositeDisposable that subclasses add their Rx subscriptions to. Its message
 * helpers pass text to the view, which must then be a BaseFragment, and getErrorMessage turns
 * exceptions into user text for handleError. The companion holds static audience-filter matchers
 * in which null means indeterminate: matchString and matchNumber check that the filter is
 * complete, parse its operands and compare, and applyNegation flips a definite result.
 */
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
import com.google.android.gms.internal.measurement.ComparisonType
import com.google.android.gms.internal.measurement.NumberFilter
import com.google.android.gms.internal.measurement.MatchType
import com.google.android.gms.internal.measurement.StringFilter
import retrofit2.HttpException
import app.core.FilterLogger
import app.core.DecimalStrings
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

abstract class BasePresenter {
    lateinit var context: Context

    /**
     * Set from outside. While it is null every display helper does nothing, and when it is set it
     * is cast to BaseFragment.
     */
    var view: DeviceFormHost? = null
    /**
     * hideLoading and the context constructor reset this to an empty string, and showInfoById
     * stores the text it shows here.
     */
    var lastMessage: String? = null
    lateinit var disposables: CompositeDisposable

    companion object {
        /**
         * Three-valued negation: null stays null, otherwise the result is currentValue xor
         * negated, so (true, true) gives false and (false, true) gives true.
         */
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
        fun matchString(value: String?, stringMatcher: StringFilter, logger: FilterLogger): Boolean? {
            // Returns true or false only when the value, the match type and the operands are all
            // usable; each missing piece yields null rather than false.
            Preconditions.checkNotNull(stringMatcher)

            if (value == null) {
                return null
            }

            // Unless the filter has a known match type, the result is indeterminate.
            if (!stringMatcher.hasMatchType() ||
                stringMatcher.getMatchType() == MatchType.UNKNOWN_MATCH_TYPE
            ) {
                return null
            }

            // Non-list match types need an expression; IN_LIST needs at least one list entry.
            if (stringMatcher.getMatchType() != MatchType.IN_LIST) {
                if (!stringMatcher.hasExpression()) {
                    return null;
                }
            } else if (stringMatcher.getExpressionListCount() == 0) {
                return null;
            }

            val matchType: MatchType = stringMatcher.getMatchType()
            // The expression is uppercased with Locale.ENGLISH only for case-insensitive filters
            // that are neither REGEXP nor IN_LIST, so the same letters map the same way on every
            // device locale.
            val value1 =
                if (stringMatcher.getCaseSensitive() || matchType == MatchType.REGEXP || matchType == MatchType.IN_LIST) {
                    stringMatcher.getExpression()
                } else {
                    stringMatcher.getExpression().uppercase(Locale.ENGLISH)
                }
            // The list is null when it has no entries; otherwise each entry is uppercased unless
            // the filter is case-sensitive, and the copy is wrapped as unmodifiable.
            val value2 =
                if (stringMatcher.getExpressionListCount() == 0) {
                    null
                } else if (stringMatcher.getCaseSensitive()) {
                    stringMatcher.getExpressionList()
                } else {
                    Collections.unmodifiableList(stringMatcher.getExpressionList().map { it.uppercase(Locale.ENGLISH) })
                }
            val strictRegexMatchExpression: String? =
                if (matchType == MatchType.REGEXP) value1 else null
            if (matchType == MatchType.IN_LIST) {
                if (value2 == null || value2.isEmpty()) {
                    return null;
                }
            } else if (value1 == null) {
                return null;
            }
            // Regexes and case-sensitive matches use the target value as is; all others have upper case applied.
            val value =
                if (stringMatcher.getCaseSensitive() || matchType == MatchType.REGEXP) {
                    value
                } else {
                    value.uppercase(Locale.ENGLISH)
                }
            return when (matchType) {
                MatchType.REGEXP -> if (strictRegexMatchExpression != null) {
                    // Case-insensitive regexes are not uppercased; they are compiled with
                    // CASE_INSENSITIVE and UNICODE_CASE instead.
                    val flags = if (stringMatcher.getCaseSensitive()) 0 else Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                    try {
                        val pattern = Pattern.compile(strictRegexMatchExpression, flags)
                        // matches() needs the whole value to fit, so the expression "a.c" matches
                        // "abc" but not "xabc".
                        pattern.matcher(value).matches()
                    } catch (e: PatternSyntaxException) {
                        // A bad pattern is logged with its expression and yields null, not false.
                        logger.warning.log(
                            strictRegexMatchExpression,
                            "Invalid regular expression in REGEXP audience filter. expression"
                        )
                        null
                    }
                } else {
                    null
                }
                MatchType.BEGINS_WITH -> value.startsWith(value1)
                MatchType.ENDS_WITH -> value.endsWith(value1)
                MatchType.PARTIAL -> value.contains(value1)
                // A case-insensitive EXACT filter with expression "abc" and value "AbC" compares
                // "ABC" with "ABC" and returns true.
                MatchType.EXACT -> value == value1
                // The value is uppercased under the same case rule as the list entries, so
                // case-insensitive lookups compare uppercase with uppercase.
                MatchType.IN_LIST -> value2?.contains(value)
                else -> null
            }
        }

        /**
         * Matches a long value
         */
        @JvmStatic
        fun matchLong(value: Long, numberMatcher: NumberFilter): Boolean? = try {
            // Longs go through matchNumber with epsilon 0.0, so EQUAL becomes an exact BigDecimal
            // comparison.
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
            numberMatcher: NumberFilter,
            epsilon: Double
        ): Boolean? {
            // As in matchString, a filter that lacks a comparison type or a needed operand gives
            // null.
            Preconditions.checkNotNull(numberMatcher)

            if (!numberMatcher.hasComparisonType() ||
                numberMatcher.getComparisonType() == ComparisonType.UNKNOWN_COMPARISON_TYPE
            ) {
                return null
            }
            val comparison = numberMatcher.getComparisonType()
            var comparisonValue1: BigDecimal? = null
            var comparisonValue2: BigDecimal? = null
            // BETWEEN needs both bounds; every other comparison needs a comparand.
            if (numberMatcher.getComparisonType() == ComparisonType.BETWEEN) {
                if (numberMatcher.hasMinComparandValue()) {
                    if (!numberMatcher.hasMaxComparandValue()) {
                        return null
                    }
                } else {
                    return null
                }
            } else if (!numberMatcher.hasComparandValue()) {
                return null
            }
            if (numberMatcher.getComparisonType() == ComparisonType.BETWEEN) {
                // Bounds arrive as strings. If DecimalStrings.isDecimal returns false for a bound, or the bound
                // cannot be parsed as a BigDecimal, the result is null.
                if (DecimalStrings.isDecimal(numberMatcher.getMinComparandValue()) == false ||
                    DecimalStrings.isDecimal(numberMatcher.getMaxComparandValue()) == false
                ) {
                    return null
                }
                try {
                    comparisonValue1 = BigDecimal(
                        numberMatcher.getMinComparandValue()
                    )
                    comparisonValue2 = BigDecimal(
                        numberMatcher.getMaxComparandValue()
                    )
                } catch (e: NumberFormatException) {
                    return null
                }
            } else {
                if (DecimalStrings.isDecimal(numberMatcher.getComparandValue()) == false) {
                    return null
                }
                try {
                    comparisonValue1 = BigDecimal(
                        numberMatcher.getComparandValue()
                    )
                } catch (e: NumberFormatException) {
                    return null
                }
            }
            if (comparison == ComparisonType.BETWEEN) {
                if (comparisonValue1 == null) {
                    return null
                }
            } else if (comparisonValue1 == null) {
                return null
            }
            when (comparison) {
                // BigDecimal.compareTo ignores scale and returns -1, 0 or 1, so 2.0 and 2.00
                // compare as equal here.
                ComparisonType.LESS_THAN -> return value.compareTo(comparisonValue1) == -1
                ComparisonType.GREATER_THAN -> return value.compareTo(comparisonValue1) == 1
                ComparisonType.EQUAL -> {
                    return if (comparisonValue1 == null) {
                        null
                    } else if (epsilon != 0.0) {
                        // With a nonzero epsilon, EQUAL accepts values strictly inside comparand ±
                        // 2·epsilon: comparand 10 with epsilon 0.5 accepts 9.5 and 10.9 but not 9
                        // or 11.
                        value.compareTo(comparisonValue1.subtract(BigDecimal(epsilon).multiply(BigDecimal(2)))) == 1 &&
                                value.compareTo(comparisonValue1.add(BigDecimal(epsilon).multiply(BigDecimal(2)))) == -1
                    } else {
                        value.compareTo(comparisonValue1) == 0
                    }
                }
                // BETWEEN is inclusive at both ends: min "1" and max "5" accept 1 and 5
                // themselves, and a min above the max matches nothing.
                ComparisonType.BETWEEN -> return comparisonValue1 != null
                        && comparisonValue2 != null
                        && value.compareTo(comparisonValue1) != -1
                        && value.compareTo(comparisonValue2) != 1
                else -> {}
            }
            // Any comparison type that the when above does not handle gives null.
            return null
        }
    }

    /**
     * Leaves context and disposables unassigned, so they must be set before any helper or
     * subscription code reads them, because reading an unset lateinit property throws.
     */
    constructor() {}

    /**
     * Presenters that pass a context each get their own fresh CompositeDisposable and an empty
     * lastMessage.
     */
    constructor(context: Context) {
        this.context = context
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
     * Logs first, then asks the fragment to post to the UI thread, then shows the text from
     * getErrorMessage. With no view, only the log takes effect.
     */
    fun handleError(throwable: Throwable) {
        Log.e("BasePresenter", "handled error: ", throwable)

        view?.let {
            (it as BaseFragment<*, *>).postToUiThread()
        }

        showError(getErrorMessage(throwable))
    }

    /**
     * Clears lastMessage and, as handleError does, calls postToUiThread on the fragment.
     */
    fun hideLoading() {
        lastMessage = ""

        view?.let {
            (it as BaseFragment<*, *>).postToUiThread()
        }
    }

    fun showError(error: String) =
        view?.let {
            (it as BaseFragment<*, *>).showError(error)
        }

    /**
     * Builds a CONFIRM dialog description for the fragment to post.
     */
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

    /**
     * Stores the resolved text in lastMessage before showing it, so the field holds the text even
     * when no view is attached.
     */
    fun showInfoById(messageId: Int) {
        lastMessage = getString(messageId)

        view?.let {
            (it as BaseFragment<*, *>).showInfoDialog(lastMessage!!)
        }
    }

    /**
     * Unwraps RuntimeException causes recursively, so
     * RuntimeException(UnknownHostException("host")) yields the network message formatted with
     * "host".
     */
    fun getErrorMessage(e: Throwable): String {
        var result: String

        if (e is RuntimeException && e.cause != null) {
            return getErrorMessage(e.cause!!)
        }

        // Jackson parse and mapping failures both map to one fixed message.
        if (e is JsonParseException || e is JsonMappingException) {
            result = getString(R.string.error_json_parse)
        } else if (
            e is ConnectException
            || e is SocketTimeoutException
            || e is HttpException
            || e is TimeoutException
            || e is UnknownHostException
        ) {
            // Network-type errors use the formatted message when the exception has a message, and
            // the plain network string when its message is null.
            result = e.message
                ?.let {
                    getFormattedString(R.string.error_network_message, it)
                }
                ?: getString(R.string.error_network)
        } else {
            // Any other exception shows its toString(), which includes the class name.
            result = e.toString()
        }

        return result
    }
}
