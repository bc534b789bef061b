// Stand-ins for emoji2 internals (emoji2 is not a dependency here): the background default loader
// holding its context, a metadata loader, the font-request metadata loader with its context, lock,
// executor and load callback, its font fetch (retrieveFontInfo) and cleanUp, and the load callback
// wrapper running on an executor.
package androidx.emoji2.text

import java.util.concurrent.Executor

open class BackgroundDefaultLoader(@JvmField val context: android.content.Context?)

interface MetadataRepoLoader {
    fun load(callback: LoaderCallback)
}

open class FontRequestMetadataLoader(@JvmField val context: android.content.Context?) : MetadataRepoLoader {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null
    @JvmField var loadCallback: app.tasks2.LoadCallback? = null
    @JvmField var callback: LoaderCallback? = null
    /**
     * Only stores the callback, where emoji2 fetches the font and calls back.
     */
    override fun load(callback: LoaderCallback) { this.callback = callback }
    /**
     * A fixed result; no font provider is queried.
     */
    open fun retrieveFontInfo(): fontinfo.FontResult = fontinfo.FontResult(1, null)
    open fun cleanUp() { loadCallback = null }
}

class LoaderCallback(@JvmField val callback: Any?, @JvmField val executor: Executor)
