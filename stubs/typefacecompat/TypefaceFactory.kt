// Stand-in for androidx core's TypefaceCompat implementation (TypefaceCompatBaseImpl); none can
// build a typeface from fonts here.
package typefacecompat

import android.content.Context
import android.graphics.Typeface

open class TypefaceImpl {
    open fun createFromFonts(context: Context?, fonts: Array<Any?>, style: Int): Typeface? = null
}

object TypefaceFactory {
    @JvmField val impl = TypefaceImpl()
}
