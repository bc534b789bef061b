/*
 * Binds the empty-list layout with a floating button. It declares no variables and observes no
 * fields, so a rebind changes no view and only clears a dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbevio.firebasetester.R;
import com.torbevio.firebasetester.view.views.RecyclerViewEmptySupport;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class EmptyListFabBindingImpl extends EmptyListFabBinding  {
      /**
       * Pairs three view IDs with indices 1 to 3, so a new view would take 4. The container
       * argument has no entry here.
       */
      public static final SparseIntArray VIEW_IDS;
      static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.empty_text, 1);
        VIEW_IDS.put(R.id.recycler_view, 2);
        VIEW_IDS.put(R.id.floating_button, 3);
      }
      /**
       * Bit 0 is set by invalidateAll and means a rebind is pending. Every read and write happens
       * under this object's lock.
       */
      public long dirtyFlags;
      public EmptyListFabBindingImpl(View _root, TextView emptyText, ConstraintLayout container, RecyclerViewEmptySupport recyclerView, FloatingActionButton floatingButton, Object _bindingComponent) {
        super(_root, emptyText, container, recyclerView, floatingButton, _bindingComponent);
      }
      /**
       * Returns true for any variableId, including ones this layout never declares, and stores
       * nothing.
       */
      @Override
      public final boolean setVariable(int variableId, Object variable) {
        return true;
      }
      @Override
      public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }
      @Override
      public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
      }
      @Override
      public final void invalidateAll() {
        synchronized(this) {
          dirtyFlags=1l;
        }
        requestRebind();
      }
      /**
       * True exactly while dirtyFlags is nonzero, which is from invalidateAll until the next
       * executeBindings.
       */
      @Override
      public final boolean hasPendingBindings() {
        synchronized(this) {
          if (dirtyFlags != 0) {
            return true;
          }
        }
        return false;
      }
    }
