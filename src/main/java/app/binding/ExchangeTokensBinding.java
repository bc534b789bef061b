/*
 * Declares the view fields of a token-exchange screen. Two of these fields are nested bindings of
 * item layouts rather than plain views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ExchangeTokensBinding extends ViewDataBinding {
  
  public static final int BINDING_INDEX = 0;
  public ExchangeTokensBinding(Object _bindingComponent, View _root, LinearLayout exchangeLayout, ProgressButtonBindingBase firstTokenItem, ProgressButtonBindingBase secondTokenItem, TextView statusText, ConstraintLayout rootLayout) {
          // The 2 reserves two observed-field slots. The subclass's onFieldChange handles them as
          // localFieldId 0 and 1, the two token item bindings.
          super(_bindingComponent, _root, 2);
          this.exchangeLayout = exchangeLayout;
          this.firstTokenItem = firstTokenItem;
          this.secondTokenItem = secondTokenItem;
          this.statusText = statusText;
          this.rootLayout = rootLayout;
      }
      public final  ProgressButtonBindingBase secondTokenItem;
      public final  ProgressButtonBindingBase firstTokenItem;
      public final  LinearLayout exchangeLayout;
      public final  TextView statusText;
      public final  ConstraintLayout rootLayout;
}
