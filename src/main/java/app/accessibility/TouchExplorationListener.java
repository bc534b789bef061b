/*
 * Reacts to touch exploration switching on or off by changing whether a non-editable auto-complete
 * field is exposed to accessibility services. On each call it reads its AutoCompleteHolder from
 * the bridge's target. Equality and hash code follow the delegate, so two listeners wrapping the
 * same bridge compare equal.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

import app.tasks2.TextFieldUtils;
import app.ui.listeners.AutoCompleteHolder;
import app.view.ViewCompatHelper;
import app.work.AccessibilityHelperBridge;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityHelperBridge delegate;

    public TouchExplorationListener(AccessibilityHelperBridge delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TouchExplorationListener)) return false;
        TouchExplorationListener that = (TouchExplorationListener) o;
        return this.delegate.equals(that.delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The bridge's target must be an AutoCompleteHolder, otherwise this cast throws
        // ClassCastException.
        AutoCompleteHolder holder = (AutoCompleteHolder) this.delegate.target;
        AutoCompleteTextView view = holder.autoCompleteTextView;
        // Nothing changes when the field is missing or editable.
        if (view == null || TextFieldUtils.isEditable(view)) return;
        // With touch exploration on, the holder's view is hidden from accessibility; with it off,
        // the view is marked important again.
        int importance = enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        // Reading the map makes sure the helper class is initialised.
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        holder.view.setImportantForAccessibility(importance);
    }
}
