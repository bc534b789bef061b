// Points the names the converter/adapter copies use at Retrofit's real classes.
package calls

typealias CallResponse = retrofit2.Response<*>
typealias BodyConverter = retrofit2.Converter<Any?, Any?>
