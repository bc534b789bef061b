/*
 * Exposes the three views of a list layout with an empty-state text as final fields, each assigned
 * once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.view.views.RecyclerViewEmptySupport;

public abstract class RecyclerEmptyBinding extends ViewDataBinding {
  
  public static final int BINDING_INDEX = 0;
  /**
   * The 0 tells the parent constructor that no fields are observed, which is why the subclass's
   * onFieldChange has nothing to route.
   */
  public RecyclerEmptyBinding(Object _bindingComponent, View _root, ConstraintLayout contentLayout, TextView emptyText, RecyclerViewEmptySupport recyclerView) {
          super(_bindingComponent, _root, 0);
          this.contentLayout = contentLayout;
          this.emptyText = emptyText;
          this.recyclerView = recyclerView;
      }
      public final  TextView emptyText;
      public final  ConstraintLayout contentLayout;
      public final  RecyclerViewEmptySupport recyclerView;
}
