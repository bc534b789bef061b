/*
 * Comparator whose kind, fixed at construction, picks both the element type and the key. Even
 * kinds compare title names and odd kinds compare creation timestamps, for SavedApplication (0,
 * 1), DeviceVM (2, 3) and PushVM (4, 5). Elements must be of the kind's type, otherwise the cast
 * throws ClassCastException.
 */
package app.push2;

import com.torbevio.firebasetester.models.entity.SavedApplication;
import com.torbevio.firebasetester.models.viewmodel.DeviceVM;
import com.torbevio.firebasetester.models.viewmodel.PushVM;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        Comparable left;
        Comparable right;
        switch (kind) {
            case 0:
                left = ((SavedApplication) first).getTitleName();
                right = ((SavedApplication) second).getTitleName();
                break;
            case 1:
                left = ((SavedApplication) first).getCreateTimestamp();
                right = ((SavedApplication) second).getCreateTimestamp();
                break;
            case 2:
                left = ((DeviceVM) first).getTitleName();
                right = ((DeviceVM) second).getTitleName();
                break;
            case 3:
                left = ((DeviceVM) first).getCreateTimestamp();
                right = ((DeviceVM) second).getCreateTimestamp();
                break;
            case 4:
                left = ((PushVM) first).getTitleName();
                right = ((PushVM) second).getTitleName();
                break;
            case 5:
                left = ((PushVM) first).getCreateTimestamp();
                right = ((PushVM) second).getCreateTimestamp();
                break;
            // Unknown kinds fall back to PushVM creation time, so kind 7 sorts push items by
            // timestamp just like kind 5.
            default:
                left = ((PushVM) first).getCreateTimestamp();
                right = ((PushVM) second).getCreateTimestamp();
                break;
        }
        // compareValues puts null before any non-null value and otherwise uses compareTo, so two
        // items without a title compare equal and sort ahead of titled ones.
        return ComparisonsKt.compareValues(left, right);
    }
}
