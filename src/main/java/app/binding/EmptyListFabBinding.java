/*
 * Holds the four views of a list screen with an empty-state text and a floating button as final
 * fields, each set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.view.views.RecyclerViewEmptySupport;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class EmptyListFabBinding extends ViewDataBinding {
  
  public static final int BINDING_INDEX = 0;
  /**
   * Root comes first and the binding component last here, the reverse of the sibling bindings, but
   * both still reach super in component-then-root order. The 0 means no fields are observed.
   */
  public EmptyListFabBinding(View _root, TextView emptyText, ConstraintLayout container, RecyclerViewEmptySupport recyclerView, FloatingActionButton floatingButton, Object _bindingComponent) {
          super(_bindingComponent, _root, 0);
          this.floatingButton = floatingButton;
          this.container = container;
          this.emptyText = emptyText;
          this.recyclerView = recyclerView;
      }
      public final  FloatingActionButton floatingButton;
      public final  TextView emptyText;
      public final  ConstraintLayout container;
      public final  RecyclerViewEmptySupport recyclerView;
}
