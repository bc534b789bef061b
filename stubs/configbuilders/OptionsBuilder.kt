// Stand-in for a CameraX use-case builder and its mutable options bundle.
package configbuilders

import app.tasks.OptionKey

class MutableOptions : HashMap<OptionKey, Any?>() {
    fun insert(key: OptionKey, value: Any?) { put(key, value) }
}

class OptionsBuilder(@JvmField val kind: Int) {
    @JvmField val options = MutableOptions()
}
