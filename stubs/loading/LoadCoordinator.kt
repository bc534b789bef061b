// Stand-in for a library load coordinator and the work queue it posts its follow-up to.
package loading

class LoadCoordinator(@JvmField val workQueue: Any?)
