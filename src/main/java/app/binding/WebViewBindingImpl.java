/*
 * Binding for a layout holding a WebView in a LinearLayout, with no variables and no observed
 * fields. invalidateAll raises the pending flag, hasPendingBindings reads it and executeBindings
 * lowers it, each under the instance lock, so a rebind scheduled on one thread sees the state set
 * on another.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.torbevio.firebasetester.R;

/**
 * Binding for a layout with no variables. Its only state is dirtyFlags, which records whether a
 * rebind is still pending.
 */
public final class WebViewBindingImpl extends WebViewBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Each id maps to its own index. Keep the indices unique when adding views.
        viewIds.put(R.id.webView, 1);
    }

    public WebViewBindingImpl(final Object bindingComponent, final View root, final LinearLayout container, final WebView webView) {
        super(bindingComponent, root, container, webView);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so a pass only clears the pending state.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
            dirtyFlags = 1L;
        }
        // ViewDataBinding then schedules a pass, which ends in executeBindings clearing the flag
        // again.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as handled, although none is kept.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
