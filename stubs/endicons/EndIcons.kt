// Stand-ins for Material's clear-text and dropdown end-icon delegates as posted tasks use them.
package endicons

import android.widget.AutoCompleteTextView

open class ClearTextIcon {
    @JvmField var shown = false
    open fun setIconShown(shown: Boolean) { this.shown = shown }
}

open class DropdownIcon(@JvmField val editText: AutoCompleteTextView) {
    @JvmField var isDropDownPopupShowing = false
    @JvmField var activated = false
    open fun setEndIconActivated(activated: Boolean) { this.activated = activated }
}
