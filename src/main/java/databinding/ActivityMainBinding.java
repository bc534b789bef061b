/*
 * Binding for the main window that only holds its toolbar, content frame and bottom navigation.
 * With no variables and no observed fields, every binding hook is empty or answers false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbevio.firebasetester.R;

/** Binding with no variables for the main window (layout activity_main). */
public final class ActivityMainBinding extends ViewDataBinding {
    /**
     * Static map from view id to a small index, filled once when the class loads and shared by all
     * instances.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.rootLayout, 2);
        viewIds.put(R.id.bottomNavigation, 3);
    }

    public final Toolbar toolbar;
    public final FrameLayout rootLayout;
    public final BottomNavigationView bottomNavigation;

    public ActivityMainBinding(Object bindingComponent, View root, Toolbar toolbar, FrameLayout rootLayout,
            BottomNavigationView bottomNavigation) {
        // Zero local observable fields, so onFieldChange never has one to report.
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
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
        // Rejects every variable id, BR.viewModel included, since this layout declares none.
        return false;
    }
}
