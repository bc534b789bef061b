/*
 * Keeps a web view and its enclosing layout as final fields, both set in the constructor.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  
  public static final int BINDING_INDEX = 0;
  /**
   * The 0 passed up means this binding observes no fields.
   */
  public WebViewBinding(Object _bindingComponent, View _root, LinearLayout container, WebView webView) {
          super(_bindingComponent, _root, 0);
          this.container = container;
          this.webView = webView;
      }
      public final  LinearLayout container;
      public final  WebView webView;
}
