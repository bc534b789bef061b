/*
 * Integer codes for true and false when Booleans are sent as JSON numbers.
 */
package com.torbevio.firebasetester.models.mapper

object BooleanToInt {
    val TRUE = 1
    val FALSE = 0
}
