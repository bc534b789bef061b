// Stand-ins for a library load holder: its lock, last result and pending load.
package loading

class LoadedResult

class ResultHolder {
    @JvmField val lock = Any()
    @JvmField var result: LoadedResult? = null
    @JvmField var pending: Any? = null
}
