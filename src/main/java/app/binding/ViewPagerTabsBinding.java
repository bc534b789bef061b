/*
 * Holds a pager, its tab strip and the surrounding layout as final fields of a binding that
 * observes no fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {
  
  public static final int BINDING_INDEX = 0;
  /**
   * viewPager comes before contentLayout and tabLayout here, matching the order in which the
   * subclass passes them.
   */
  public ViewPagerTabsBinding(Object _bindingComponent, View _root, ViewPager viewPager, ConstraintLayout contentLayout, TabLayout tabLayout) {
          super(_bindingComponent, _root, 0);
          this.viewPager = viewPager;
          this.contentLayout = contentLayout;
          this.tabLayout = tabLayout;
      }
      public final  TabLayout tabLayout;
      public final  ConstraintLayout contentLayout;
      public final  ViewPager viewPager;
}
