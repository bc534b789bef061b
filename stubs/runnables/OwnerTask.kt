// Stand-in for a merged runnable over its owner, picked by kind.
package runnables

class OwnerTask(@JvmField val owner: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
