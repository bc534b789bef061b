/*
 * Binds a pager with tabs and has no variables, observed fields or nested bindings, so its only
 * state is one dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.torbevio.firebasetester.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewPagerTabsBindingImpl extends ViewPagerTabsBinding  {
      /**
       * Pairs content_layout and tabs with indices 1 and 2. The viewPager argument has no entry
       * here.
       */
      public static final SparseIntArray VIEW_IDS;
      static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.content_layout, 1);
        VIEW_IDS.put(R.id.tabs, 2);
      }
      /**
       * Holds 1 from invalidateAll until executeBindings resets it to 0, and every method accesses
       * it under the instance lock.
       */
      public long dirtyFlags;
      public ViewPagerTabsBindingImpl(Object _bindingComponent, View _root, ViewPager viewPager, ConstraintLayout contentLayout, TabLayout tabLayout) {
        super(_bindingComponent, _root, viewPager, contentLayout, tabLayout);
      }
      @Override
      public final boolean setVariable(int variableId, Object variable) {
        return true;
      }
      /**
       * Nothing is observed, so every change report returns false and no rebind is requested.
       */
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
