// Stand-in for a view wrapping Material's CircularRevealHelper.
package revealviews

class RevealHelper {
    @JvmField var isCircularRevealScrimVisible = true
    @JvmField var cacheDestroyed = false
    fun destroyCircularRevealCache() { cacheDestroyed = true }
}

class RevealWrapper(@JvmField val helper: RevealHelper)
