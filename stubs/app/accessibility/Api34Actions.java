// Stand-in for androidx core's package-private AccessibilityNodeInfoCompat.Api34Impl: the API 34 action.
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

final class Api34Actions {
    static Object scrollInDirection() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
