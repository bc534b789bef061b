// Stand-in for appcompat's PopupMenu under its minified name; d is its item click listener.
package A5

class v_2 {
    @JvmField var d: Any? = null
}
