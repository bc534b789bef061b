/*
 * Binds an extra-actions screen built from sixteen nested bindings: eleven ImageTextBinding action
 * items and five LabelBinding titles, all pulled in through include layouts. Each child reports
 * changes under its own localFieldId from 0 to 15, and onFieldChange routes each one to a single
 * bit of dirtyFlags. invalidateAll sets bit 16 and forwards to every child. executeBindings clears
 * the flags and then runs each child's pending bindings. setLifecycleOwner and hasPendingBindings
 * walk the same sixteen children in the same order, so the whole screen rebinds as one unit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torbevio.firebasetester.R;

public final class ExtraActionsBindingImpl extends ExtraActionsBinding  {
      
      /**
       * Covers binding indices 0 through 24. Index 1 hosts the five item_extra_title includes, and
       * indices 2 to 6 host the action includes: 1, 2, 5, 1 and 2 of them, eleven in all, matching
       * the eleven ImageTextBinding children. In each setIncludes call the three arrays run in
       * parallel, so entry k of each describes the same include.
       */
      public static final IncludedLayouts INCLUDES;
      static {
        INCLUDES =new IncludedLayouts(25);
        String[] _includes0 = new String[]{"item_extra_title", "item_extra_title", "item_extra_title", "item_extra_title", "item_extra_title"};
        // Title indices interleave with the action indices: 7, then 8, then 9, then 10 and 11, and
        // so on up to 20, then 21 and 22.
        int[] _includeIds0 = new int[]{7, 9, 12, 18, 20};
        int[] _layoutIds0 = new int[]{R.layout.item_extra_title, R.layout.item_extra_title, R.layout.item_extra_title, R.layout.item_extra_title, R.layout.item_extra_title};
        INCLUDES.setIncludes(1, _includes0, _includeIds0, _layoutIds0);
        INCLUDES.setIncludes(2, new String[]{"item_extra_action"}, new int[]{8}, new int[]{R.layout.item_extra_action});
        INCLUDES.setIncludes(3, new String[]{"item_extra_action", "item_extra_action"}, new int[]{10, 11}, new int[]{R.layout.item_extra_action, R.layout.item_extra_action});
        // This is the largest group: five action includes at indices 13 through 17 under parent
        // index 4, sitting between the titles at 12 and 18.
        INCLUDES.setIncludes(4, new String[]{"item_extra_action", "item_extra_action", "item_extra_action", "item_extra_action", "item_extra_action"}, new int[]{13, 14, 15, 16, 17}, new int[]{R.layout.item_extra_action, R.layout.item_extra_action, R.layout.item_extra_action, R.layout.item_extra_action, R.layout.item_extra_action});
        INCLUDES.setIncludes(5, new String[]{"item_extra_action"}, new int[]{19}, new int[]{R.layout.item_extra_action});
        INCLUDES.setIncludes(6, new String[]{"item_extra_action", "item_extra_action"}, new int[]{21, 22}, new int[]{R.layout.item_extra_action, R.layout.item_extra_action});
      }
      
      
      
      /**
       * Takes the two indices after the last include, 23 and 24, so a new plain view would need 25
       * and a larger INCLUDES size.
       */
      public static final SparseIntArray VIEW_IDS;
      static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_status, 23);
        VIEW_IDS.put(R.id.container, 24);
      }
      /**
       * Holds one bit per child change plus one for invalidation. Bit n (value 1 << n) belongs to
       * localFieldId n from 0 to 15, so the highest child bit is 0x8000. Bit 16 (65536) belongs to
       * invalidateAll. A long has 64 bits, so more children could be added before the mask runs
       * out.
       */
      public long dirtyFlags;
      /**
       * Passes the twenty-four views and child bindings up in a fixed order. Many parameters share
       * a type, so swapping two of them would still compile but put a view or binding in the wrong
       * field.
       */
      public ExtraActionsBindingImpl(Object _bindingComponent, View _root, LinearLayout container, ImageTextBinding firstAction, ImageTextBinding secondAction, ImageTextBinding thirdAction, ImageTextBinding fourthAction, ImageTextBinding fifthAction, ImageTextBinding sixthAction, ImageTextBinding seventhAction, ImageTextBinding eighthAction, ImageTextBinding ninthAction, ImageTextBinding tenthAction, ImageTextBinding eleventhAction, LinearLayout listLayout, TextView statusText, LinearLayout firstGroup, LinearLayout secondGroup, LinearLayout thirdGroup, LinearLayout fourthGroup, LinearLayout fifthGroup, LabelBinding firstTitle, LabelBinding secondTitle, LabelBinding thirdTitle, LabelBinding fourthTitle, LabelBinding fifthTitle) {
        super(_bindingComponent, _root, container, firstAction, secondAction, thirdAction, fourthAction, fifthAction, sixthAction, seventhAction, eighthAction, ninthAction, tenthAction, eleventhAction, listLayout, statusText, firstGroup, secondGroup, thirdGroup, fourthGroup, fifthGroup, firstTitle, secondTitle, thirdTitle, fourthTitle, fifthTitle);
      }
      /**
       * Forwards the owner to all sixteen children after storing it here. A child added to the
       * layout must also be added here and to the matching lists in executeBindings, invalidateAll
       * and hasPendingBindings.
       */
      @Override
      public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fifthTitle.setLifecycleOwner(lifecycleOwner);
        fifthAction.setLifecycleOwner(lifecycleOwner);
        secondTitle.setLifecycleOwner(lifecycleOwner);
        seventhAction.setLifecycleOwner(lifecycleOwner);
        eighthAction.setLifecycleOwner(lifecycleOwner);
        firstTitle.setLifecycleOwner(lifecycleOwner);
        thirdAction.setLifecycleOwner(lifecycleOwner);
        eleventhAction.setLifecycleOwner(lifecycleOwner);
        secondAction.setLifecycleOwner(lifecycleOwner);
        firstAction.setLifecycleOwner(lifecycleOwner);
        tenthAction.setLifecycleOwner(lifecycleOwner);
        thirdTitle.setLifecycleOwner(lifecycleOwner);
        ninthAction.setLifecycleOwner(lifecycleOwner);
        fourthTitle.setLifecycleOwner(lifecycleOwner);
        fourthAction.setLifecycleOwner(lifecycleOwner);
        sixthAction.setLifecycleOwner(lifecycleOwner);
      }
      /**
       * Accepts any variableId, stores nothing, and returns true.
       */
      @Override
      public final boolean setVariable(int variableId, Object variable) {
        return true;
      }
      /**
       * Routes a child's change by localFieldId to the matching onPropertyChangedN helper, except
       * slot 15, which is handled inline. Slots 0, 2, 4, 5 and 9 to 15 hold ImageTextBinding
       * children, and slots 1, 3, 6, 7 and 8 hold LabelBinding children. Any slot outside 0 to 15
       * returns false and leaves the flags untouched.
       */
      @Override
      public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 : {
            ImageTextBinding binding = (ImageTextBinding) object;
            return onPropertyChanged0(fieldId);
        }
        case 1 : {
            LabelBinding binding = (LabelBinding) object;
            return onPropertyChanged1(fieldId);
        }
        case 2 : {
            ImageTextBinding binding = (ImageTextBinding) object;
            return onPropertyChanged2(fieldId);
        }
        case 3 : {
            LabelBinding binding = (LabelBinding) object;
            return onPropertyChanged3(fieldId);
        }
        case 4 : {
            ImageTextBinding binding = (ImageTextBinding) object;
            return onPropertyChanged4(fieldId);
        }
        case 5 : {
            ImageTextBinding binding = (ImageTextBinding) object;
            return onPropertyChanged5(fieldId);
        }
        case 6 : {
            LabelBinding binding = (LabelBinding) object;
            return onPropertyChanged6(fieldId);
        }
        case 7 : {
            LabelBinding binding = (LabelBinding) object;
            return onPropertyChanged7(fieldId);
        }
        case 8 : {
            LabelBinding binding = (LabelBinding) object;
            return onPropertyChanged8(fieldId);
        }
        case 9 : {
            ImageTextBinding binding = (ImageTextBinding) object;
            return onPropertyChanged9(fieldId);
        }
        case 10 : {
            ImageTextBinding binding = (ImageTextBinding) object;
            return onPropertyChanged10(fieldId);
        }
        case 11 : {
            ImageTextBinding binding = (ImageTextBinding) object;
            return onPropertyChanged11(fieldId);
        }
        case 12 : {
            ImageTextBinding binding = (ImageTextBinding) object;
            return onPropertyChanged12(fieldId);
        }
        case 13 : {
            ImageTextBinding binding = (ImageTextBinding) object;
            return onPropertyChanged13(fieldId);
        }
        case 14 : {
            ImageTextBinding binding = (ImageTextBinding) object;
            return onPropertyChanged14(fieldId);
        }
        // Inline form of the same rule. With fieldId 0 the flags gain 0x8000, so dirtyFlags 0
        // becomes 32768 and the call returns true. Any other fieldId returns false.
        case 15 : {
            ImageTextBinding binding = (ImageTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 0x8000l;
                }
                return true;
            }
            return false;
        }
        }
      return false;
  }
      /**
       * Each onPropertyChangedN reacts only to fieldId 0: it ORs bit n into dirtyFlags under the
       * lock and returns true. Any other fieldId returns false and changes nothing.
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
   * Slot 1 sets 0x2. If slot 0 already set 0x1, the mask now reads 0x3, because OR keeps earlier
   * bits until executeBindings clears them.
   */
  public final boolean onPropertyChanged1(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x2l;
                            }
                    return true;
                    
            }
            return false;
      }
  /**
   * Reporting the same change twice does no harm, because OR with a bit that is already set leaves
   * the mask as it was.
   */
  public final boolean onPropertyChanged2(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x4l;
                            }
                    return true;
                    
            }
            return false;
      }
  public final boolean onPropertyChanged3(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x8l;
                            }
                    return true;
                    
            }
            return false;
      }
  /**
   * Slot 4 sets 0x10, which is 16, or 1 << 4.
   */
  public final boolean onPropertyChanged4(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x10l;
                            }
                    return true;
                    
            }
            return false;
      }
  public final boolean onPropertyChanged5(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x20l;
                            }
                    return true;
                    
            }
            return false;
      }
  public final boolean onPropertyChanged6(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x40l;
                            }
                    return true;
                    
            }
            return false;
      }
  public final boolean onPropertyChanged7(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x80l;
                            }
                    return true;
                    
            }
            return false;
      }
  public final boolean onPropertyChanged8(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x100l;
                            }
                    return true;
                    
            }
            return false;
      }
  /**
   * Slot 9 sets 0x200, which is 512, or 1 << 9; the constants double from one helper to the next.
   */
  public final boolean onPropertyChanged9(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x200l;
                            }
                    return true;
                    
            }
            return false;
      }
  public final boolean onPropertyChanged10(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x400l;
                            }
                    return true;
                    
            }
            return false;
      }
  public final boolean onPropertyChanged11(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x800l;
                            }
                    return true;
                    
            }
            return false;
      }
  public final boolean onPropertyChanged12(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x1000l;
                            }
                    return true;
                    
            }
            return false;
      }
  public final boolean onPropertyChanged13(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x2000l;
                            }
                    return true;
                    
            }
            return false;
      }
  /**
   * Slot 14 sets 0x4000, one bit below the 0x8000 that slot 15 sets inline.
   */
  public final boolean onPropertyChanged14(int fieldId) {
            switch (fieldId) {
                case 0:
                    synchronized(this) {
                                this.dirtyFlags |= 0x4000l;
                            }
                    return true;
                    
            }
            return false;
      }
      /**
       * Clears the flags first, so a change reported while a child runs sets a fresh bit instead
       * of being lost. It then has each child execute its own pending bindings; this layout binds
       * nothing itself.
       */
      @Override
      public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Children run in the same order as in setLifecycleOwner and invalidateAll.
        ViewDataBinding.executeBindingsOn(this.fifthTitle);
        ViewDataBinding.executeBindingsOn(this.fifthAction);
        ViewDataBinding.executeBindingsOn(this.secondTitle);
        ViewDataBinding.executeBindingsOn(this.seventhAction);
        ViewDataBinding.executeBindingsOn(this.eighthAction);
        ViewDataBinding.executeBindingsOn(this.firstTitle);
        ViewDataBinding.executeBindingsOn(this.thirdAction);
        ViewDataBinding.executeBindingsOn(this.eleventhAction);
        ViewDataBinding.executeBindingsOn(this.secondAction);
        ViewDataBinding.executeBindingsOn(this.firstAction);
        ViewDataBinding.executeBindingsOn(this.tenthAction);
        ViewDataBinding.executeBindingsOn(this.thirdTitle);
        ViewDataBinding.executeBindingsOn(this.ninthAction);
        ViewDataBinding.executeBindingsOn(this.fourthTitle);
        ViewDataBinding.executeBindingsOn(this.fourthAction);
        ViewDataBinding.executeBindingsOn(this.sixthAction);
      }
      /**
       * Marks this binding with bit 16, then invalidates every child so their own flags are set
       * too. Only after that does it call requestRebind, so the scheduled executeBindings finds
       * work at every level.
       */
      @Override
      public final void invalidateAll() {
        synchronized(this) {
          // 65536 is 1 << 16, the first bit above the sixteen child bits from 0x1 to 0x8000, so it
          // never overlaps a change flag.
          dirtyFlags=65536l;
        }
        fifthTitle.invalidateAll();
        fifthAction.invalidateAll();
        secondTitle.invalidateAll();
        seventhAction.invalidateAll();
        eighthAction.invalidateAll();
        firstTitle.invalidateAll();
        thirdAction.invalidateAll();
        eleventhAction.invalidateAll();
        secondAction.invalidateAll();
        firstAction.invalidateAll();
        tenthAction.invalidateAll();
        thirdTitle.invalidateAll();
        ninthAction.invalidateAll();
        fourthTitle.invalidateAll();
        fourthAction.invalidateAll();
        sixthAction.invalidateAll();
        requestRebind();
      }
      /**
       * Returns true as soon as this binding or any child has work, checking its own flags first
       * and then the children in the usual order.
       */
      @Override
      public final boolean hasPendingBindings() {
        synchronized(this) {
          if (dirtyFlags != 0) {
            return true;
          }
        }
        if (fifthTitle.hasPendingBindings()) {
            return true;
        }
        if (fifthAction.hasPendingBindings()) {
            return true;
        }
        if (secondTitle.hasPendingBindings()) {
            return true;
        }
        if (seventhAction.hasPendingBindings()) {
            return true;
        }
        if (eighthAction.hasPendingBindings()) {
            return true;
        }
        if (firstTitle.hasPendingBindings()) {
            return true;
        }
        if (thirdAction.hasPendingBindings()) {
            return true;
        }
        if (eleventhAction.hasPendingBindings()) {
            return true;
        }
        if (secondAction.hasPendingBindings()) {
            return true;
        }
        if (firstAction.hasPendingBindings()) {
            return true;
        }
        if (tenthAction.hasPendingBindings()) {
            return true;
        }
        if (thirdTitle.hasPendingBindings()) {
            return true;
        }
        if (ninthAction.hasPendingBindings()) {
            return true;
        }
        if (fourthTitle.hasPendingBindings()) {
            return true;
        }
        if (fourthAction.hasPendingBindings()) {
            return true;
        }
        if (sixthAction.hasPendingBindings()) {
            return true;
        }
        // Reached only when the flags are 0 and all sixteen children have returned false.
        return false;
      }
    }
