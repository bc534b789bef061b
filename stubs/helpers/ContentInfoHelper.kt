// Stand-in for androidx core's ContentInfoCompat API-31 builder calls, made on the platform
// ContentInfo.Builder.
package helpers

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

object ContentInfoHelper {
    @JvmStatic fun createBuilder(clip: ClipData?, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip!!, source)
    @JvmStatic fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) { builder.setExtras(extras) }
    @JvmStatic fun setFlags(builder: ContentInfo.Builder, flags: Int) { builder.setFlags(flags) }
    @JvmStatic fun setLinkUri(builder: ContentInfo.Builder, linkUri: Uri?) { builder.setLinkUri(linkUri) }
}
