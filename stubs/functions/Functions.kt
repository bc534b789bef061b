// Points the function names the merged classes implement at RxJava's Function and Consumer
// (ValueMapper, ValueReceiver) and at androidx's arch Function (Mapping, the identity mapper).
package functions

typealias ValueMapper = io.reactivex.rxjava3.functions.Function<Any, Any>
typealias ValueReceiver = io.reactivex.rxjava3.functions.Consumer<Any>
typealias Mapping = androidx.arch.core.util.Function<Any?, Any?>
