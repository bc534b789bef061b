// Stand-in for the measurement library's audience-filter messages and enums that BasePresenter's
// companion (an evaluator merged into it) reads: a string filter, a number filter, their match and
// comparison types. Plain holders with the accessor names the evaluator calls.
package com.google.android.gms.internal.measurement

enum class MatchType { UNKNOWN_MATCH_TYPE, REGEXP, BEGINS_WITH, ENDS_WITH, PARTIAL, EXACT, IN_LIST }

enum class ComparisonType { UNKNOWN_COMPARISON_TYPE, LESS_THAN, GREATER_THAN, EQUAL, BETWEEN }

class StringFilter(
    private val matchType: MatchType? = null,
    private val expression: String? = null,
    private val caseSensitive: Boolean = false,
    private val expressionList: List<String> = emptyList()
) {
    fun hasMatchType(): Boolean = matchType != null
    fun getMatchType(): MatchType = matchType ?: MatchType.UNKNOWN_MATCH_TYPE
    fun hasExpression(): Boolean = expression != null
    fun getExpression(): String = expression ?: ""
    fun getCaseSensitive(): Boolean = caseSensitive
    fun getExpressionListCount(): Int = expressionList.size
    fun getExpressionList(): List<String> = expressionList
}

class NumberFilter(
    private val comparisonType: ComparisonType? = null,
    private val comparandValue: String? = null,
    private val minComparandValue: String? = null,
    private val maxComparandValue: String? = null
) {
    fun hasComparisonType(): Boolean = comparisonType != null
    fun getComparisonType(): ComparisonType = comparisonType ?: ComparisonType.UNKNOWN_COMPARISON_TYPE
    fun hasComparandValue(): Boolean = comparandValue != null
    fun getComparandValue(): String = comparandValue ?: ""
    fun hasMinComparandValue(): Boolean = minComparandValue != null
    fun getMinComparandValue(): String = minComparandValue ?: ""
    fun hasMaxComparandValue(): Boolean = maxComparandValue != null
    fun getMaxComparandValue(): String = maxComparandValue ?: ""
}
