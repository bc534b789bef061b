/*
 * Holds the five views of the deep-link screen and binds nothing, since every binding override is
 * empty or returns false. The static viewIds table gives each view id its slot in the array
 * mapBindings builds, and the mapper casts those slots into the constructor's arguments.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.R;

/**
 * Binding with no variables for the deep-link screen (layout activity_deep_link): the toolbar,
 * the full link and its query parameters, and a copy button for each.
 */
public final class DeepLinkBinding extends ViewDataBinding {
    /**
     * The table uses slots 1 to 5, and the mapper's activity_deep_link branch asks for 6 slots and
     * casts exactly these. The numbers here must stay in step with those casts.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.name_input, 2);
        viewIds.put(R.id.email_input, 3);
        viewIds.put(R.id.deep_link_full_copy_button, 4);
        viewIds.put(R.id.deep_link_queries_copy_button, 5);
    }

    public final Toolbar toolbar;
    public final TextView nameInput;
    public final TextView emailInput;
    public final ImageView deepLinkFullCopyButton;
    public final ImageView deepLinkQueriesCopyButton;

    public DeepLinkBinding(Object bindingComponent, View root, Toolbar toolbar, TextView nameInput,
            TextView emailInput, ImageView deepLinkFullCopyButton, ImageView deepLinkQueriesCopyButton) {
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.deepLinkFullCopyButton = deepLinkFullCopyButton;
        this.deepLinkQueriesCopyButton = deepLinkQueriesCopyButton;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so no layout variable can be set on this binding.
        return false;
    }
}
