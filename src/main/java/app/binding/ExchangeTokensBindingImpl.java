/*
 * Keeps a token-exchange screen and its two nested item bindings in step. A change reported by
 * either child sets that child's bit in dirtyFlags, while invalidateAll sets a separate bit and
 * forwards to both children. executeBindings clears the flags and then runs both children's
 * pending bindings. Lifecycle owners and pending-binding checks are passed down the same way.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torbevio.firebasetester.R;

public final class ExchangeTokensBindingImpl extends ExchangeTokensBinding  {
      
      /**
       * Covers binding indices 0 through 5. Index 1 hosts two copies of item_exchange_my_token at
       * indices 2 and 3, and VIEW_IDS takes 4 and 5.
       */
      public static final IncludedLayouts INCLUDES;
      static {
        INCLUDES =new IncludedLayouts(6);
        String[] _includes0 = new String[]{"item_exchange_my_token", "item_exchange_my_token"};
        int[] _includeIds0 = new int[]{2, 3};
        int[] _layoutIds0 = new int[]{R.layout.item_exchange_my_token, R.layout.item_exchange_my_token};
        INCLUDES.setIncludes(1, _includes0, _includeIds0, _layoutIds0);
      }
      
      
      
      public static final SparseIntArray VIEW_IDS;
      static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_status, 4);
        VIEW_IDS.put(R.id.exchange_layout, 5);
      }
      /**
       * Bits 0x1 and 0x2 record a changed child (localFieldId 0 and 1), and bit 0x4 records a full
       * invalidation.
       */
      public long dirtyFlags;
      public ExchangeTokensBindingImpl(Object _bindingComponent, View _root, LinearLayout exchangeLayout, ProgressButtonBindingBase firstTokenItem, ProgressButtonBindingBase secondTokenItem, TextView statusText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, exchangeLayout, firstTokenItem, secondTokenItem, statusText, rootLayout);
      }
      /**
       * Each child gets the same owner right after this binding stores it, so all three share one
       * lifecycle.
       */
      @Override
      public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstTokenItem.setLifecycleOwner(lifecycleOwner);
        secondTokenItem.setLifecycleOwner(lifecycleOwner);
      }
      @Override
      public final boolean setVariable(int variableId, Object variable) {
        return true;
      }
      /**
       * Only fieldId 0 of a child counts. For example, localFieldId 1 with fieldId 0 turns
       * dirtyFlags 0 into 0x2 and returns true. Any other fieldId, or an unknown localFieldId,
       * leaves the flags alone and returns false.
       */
      @Override
      public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 : {
            ProgressButtonBindingBase binding = (ProgressButtonBindingBase) object;
            return onPropertyChanged0(fieldId);
        }
        case 1 : {
            ProgressButtonBindingBase binding = (ProgressButtonBindingBase) object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 0x2l;
                }
                return true;
            }
            return false;
        }
        }
      return false;
  }
      /**
       * Applies the same rule as case 1 of onFieldChange, but for localFieldId 0 and bit 0x1.
       */
      public final boolean onPropertyChanged0(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x1l;
                            }
                    return true;
                    
            }
            return false;
      }
      /**
       * Clears the flags before the children run, so a change reported while they run sets a fresh
       * bit instead of being erased.
       */
      @Override
      public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.firstTokenItem);
        ViewDataBinding.executeBindingsOn(this.secondTokenItem);
      }
      /**
       * The value 4 is the bit just above the two child bits. Both children are invalidated before
       * requestRebind, so the scheduled pass finds work at both levels.
       */
      @Override
      public final void invalidateAll() {
        synchronized(this) {
          dirtyFlags=4l;
        }
        firstTokenItem.invalidateAll();
        secondTokenItem.invalidateAll();
        requestRebind();
      }
      /**
       * Stops at the first source that has work: this binding's flags first, then the first child,
       * then the second.
       */
      @Override
      public final boolean hasPendingBindings() {
        synchronized(this) {
          if (dirtyFlags != 0) {
            return true;
          }
        }
        if (firstTokenItem.hasPendingBindings()) {
            return true;
        }
        if (secondTokenItem.hasPendingBindings()) {
            return true;
        }
        return false;
      }
    }
