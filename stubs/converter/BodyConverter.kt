// Points BodyConverter at Retrofit's Converter.
package converter

typealias BodyConverter = retrofit2.Converter<Any?, Any?>
