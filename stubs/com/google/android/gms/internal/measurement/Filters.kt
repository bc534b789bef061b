// Stand-in for the measurement library's audience-filter messages and enums that BasePresenter's
// companion (an evaluator merged into it) reads: a string filter, a number filter, their match and
// comparison types. Plain holders with the accessor names the evaluator calls.
package com.google.android.gms.internal.measurement

enum class S0_2 { UNKNOWN_MATCH_TYPE, REGEXP, BEGINS_WITH, ENDS_WITH, PARTIAL, EXACT, IN_LIST }

enum class O0_2 { UNKNOWN_COMPARISON_TYPE, LESS_THAN, GREATER_THAN, EQUAL, BETWEEN }

class T0_2(
    val matchType: S0_2? = null,
    val expression: String? = null,
    val caseSensitive: Boolean = false,
    val expressionList: List<String> = emptyList()
) {
    fun x(): Boolean = matchType != null
    fun q(): S0_2 = matchType ?: S0_2.UNKNOWN_MATCH_TYPE
    fun w(): Boolean = expression != null
    fun s(): String = expression ?: ""
    fun u(): Boolean = caseSensitive
    fun p(): Int = expressionList.size
    fun t(): List<String> = expressionList
}

class P0_2(
    val comparisonType: O0_2? = null,
    val comparandValue: String? = null,
    val minComparandValue: String? = null,
    val maxComparandValue: String? = null
) {
    fun v(): Boolean = comparisonType != null
    fun p(): O0_2 = comparisonType ?: O0_2.UNKNOWN_COMPARISON_TYPE
    fun w(): Boolean = comparandValue != null
    fun r(): String = comparandValue ?: ""
    fun z(): Boolean = minComparandValue != null
    fun t(): String = minComparandValue ?: ""
    fun y(): Boolean = maxComparandValue != null
    fun s(): String = maxComparandValue ?: ""
}
