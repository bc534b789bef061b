/*
 * Binds a list layout with an empty-state text. It holds no variables or observed fields, so a
 * rebind only clears a dirty bit set by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbevio.firebasetester.R;
import com.torbevio.firebasetester.view.views.RecyclerViewEmptySupport;

public final class RecyclerEmptyBindingImpl extends RecyclerEmptyBinding  {
      /**
       * Pairs list_empty_text and list_recycler_view with indices 1 and 2. The contentLayout
       * argument has no entry here.
       */
      public static final SparseIntArray VIEW_IDS;
      static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.list_empty_text, 1);
        VIEW_IDS.put(R.id.list_recycler_view, 2);
      }
      /**
       * A nonzero value means a rebind is pending. It is read and written only under this object's
       * lock.
       */
      public long dirtyFlags;
      public RecyclerEmptyBindingImpl(Object _bindingComponent, View _root, ConstraintLayout contentLayout, TextView emptyText, RecyclerViewEmptySupport recyclerView) {
        super(_bindingComponent, _root, contentLayout, emptyText, recyclerView);
      }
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
      /**
       * Example: the flags go from 0 to 1 here and hasPendingBindings turns true. The
       * executeBindings that follows requestRebind brings them back to 0.
       */
      @Override
      public final void invalidateAll() {
        synchronized(this) {
          dirtyFlags=1l;
        }
        requestRebind();
      }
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
