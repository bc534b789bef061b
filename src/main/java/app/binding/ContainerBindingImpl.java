/*
 * Binds a layout with no variables and no observed fields, so its only state is one dirty bit.
 * invalidateAll sets the bit and calls requestRebind, hasPendingBindings reports it, and
 * executeBindings clears it without changing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.firebasetester.R;

public final class ContainerBindingImpl extends GroupBinding  {
      /**
       * Pairs the group_container and tabs view IDs with indices 1 and 2, so a new view would take
       * index 3.
       */
      public static final SparseIntArray VIEW_IDS;
      static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.group_container, 1);
        VIEW_IDS.put(R.id.tabs, 2);
      }
      /**
       * Only bit 0 is used, and every read and write of it happens under this object's lock.
       */
      public long dirtyFlags;
      public ContainerBindingImpl(Object _bindingComponent, View _root, ViewGroup container) {
        super(_bindingComponent, _root, container);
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
       * Example: the flags go from 0 to 1 here, hasPendingBindings returns true, and the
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
