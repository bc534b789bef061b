/*
 * Abstract base binding holding a LinearLayout root and a Toolbar as final public fields, with no
 * observable fields registered, since it passes 0 as the local field count.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final Toolbar toolbar;

    public ToolbarLayoutBinding(Object _bindingComponent, View _root,
       LinearLayout rootLayout
      ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

}
