/*
 * Node provider whose extra-data hook only reads the delegate's class, so a null delegate throws
 * NullPointerException and the node info and arguments stay unchanged.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public final class ExtraDataNodeProviderCompat extends NodeProviderCompat {
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle arguments) {
        this.delegate.getClass();
    }

    public ExtraDataNodeProviderCompat(AccessibilityNodeProviderCompat provider) {
        super(provider);
    }
}
