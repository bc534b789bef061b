// Points ReflectionSupport.describe at Gson's ReflectionHelper.constructorToString.
package reflection

import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor

object ReflectionSupport {
    @JvmStatic fun describe(constructor: Constructor<*>): String = ReflectionHelper.constructorToString(constructor)
}
