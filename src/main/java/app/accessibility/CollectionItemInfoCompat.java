/*
 * Wraps a platform CollectionItemInfo; obtain builds one that is never marked as a heading.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemInfoCompat {
    public final Object info;

    public CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo info) {
        this.info = info;
    }

    /**
     * Parameter order differs from the platform call: columnSpan comes last here but fourth there,
     * and heading is fixed to false.
     */
    public static CollectionItemInfoCompat obtain(int rowIndex, int rowSpan, int columnIndex, boolean selected, int columnSpan) {
        return new CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }
}
