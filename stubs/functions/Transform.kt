// Points Transform at androidx's arch Function.
package functions

typealias Transform = androidx.arch.core.util.Function<Any?, Any?>
