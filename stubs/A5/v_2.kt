// Stand-in for ML Kit's log-event builder under the shrunk name the code uses.
package A5

class v_2(val kind: Int, val flag: Char) {
    @JvmField var d: Any? = null
}
