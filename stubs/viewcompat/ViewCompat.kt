// Stand-ins for androidx core internals the merged class builds: ContentBuilder (ContentInfoCompat's
// builder interface), ContentPayload (ContentInfoCompat, whose constructor is private) and
// PropertyStore (SoftwareKeyboardControllerCompat's API-30 implementation: the view or the insets
// controller).
package viewcompat

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController

interface ContentBuilder {
    fun setExtras(extras: Bundle?)
    fun setFlags(flags: Int)
    fun setLinkUri(linkUri: Uri?)
    fun build(): ContentPayload
}

class ContentPayload(@JvmField val compat: Any)

class PropertyStore(@JvmField var view: View?, @JvmField val kind: Int) {
    @JvmField var insetsController: WindowInsetsController? = null
}
