// Stand-in for the private getActionSymbolicName(int) of androidx AccessibilityNodeInfoCompat,
// which core 1.6.0 does not expose: names the single-bit AccessibilityNodeInfo.ACTION_* ids.
package app.accessibility;

public final class NodeInfoWrapper {
    private static final String[] NAMES = {"ACTION_FOCUS", "ACTION_CLEAR_FOCUS", "ACTION_SELECT",
            "ACTION_CLEAR_SELECTION", "ACTION_CLICK", "ACTION_LONG_CLICK", "ACTION_ACCESSIBILITY_FOCUS",
            "ACTION_CLEAR_ACCESSIBILITY_FOCUS", "ACTION_NEXT_AT_MOVEMENT_GRANULARITY",
            "ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY", "ACTION_NEXT_HTML_ELEMENT", "ACTION_PREVIOUS_HTML_ELEMENT",
            "ACTION_SCROLL_FORWARD", "ACTION_SCROLL_BACKWARD", "ACTION_COPY", "ACTION_PASTE", "ACTION_CUT",
            "ACTION_SET_SELECTION", "ACTION_EXPAND", "ACTION_COLLAPSE", "ACTION_DISMISS", "ACTION_SET_TEXT"};

    public static String actionName(int id) {
        int bit = Integer.numberOfTrailingZeros(id);
        // Names only single-bit ids; the androidx method also names android.R.id action ids, which
        // give ACTION_UNKNOWN here.
        return id == (1 << bit) && bit < NAMES.length ? NAMES[bit] : "ACTION_UNKNOWN";
    }
}
