/*
 * Gson type token that captures the generic Map<String?, String?>? type for deserialization.
 */
package app.ui2

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String?, String?>?>()
