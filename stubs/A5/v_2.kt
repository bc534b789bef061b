// Stand-in for two library classes the code names A5.v_2: appcompat's PopupMenu (d its item click
// listener) and ML Kit's log-event builder (kind, flag).
package A5

class v_2(val kind: Int = 0, val flag: Char = ' ') {
    @JvmField var d: Any? = null
}
