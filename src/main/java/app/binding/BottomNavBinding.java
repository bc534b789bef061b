/*
 * Holds the container, toolbar and bottom navigation view of a screen. It is constructed with
 * views found elsewhere and declares no bound variables.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final Toolbar toolbar;
    public final BottomNavigationView navigation;

    public BottomNavBinding(Object _bindingComponent, View _root, BottomNavigationView navigation,
            ConstraintLayout container, Toolbar toolbar) {
        // Zero observed fields: nothing here reacts to observable changes.
        super(_bindingComponent, _root, 0);
        this.navigation = navigation;
        this.container = container;
        this.toolbar = toolbar;
    }
}
