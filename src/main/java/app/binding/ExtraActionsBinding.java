/*
 * Gives code typed handles on the views of a settings layout so it can use them without id
 * lookups. Action rows and section titles are held as nested bindings, reached through their own
 * fields, while the groups, the list layout, the container and the status text are plain views.
 * The constructor only stores what it receives and hands the component and root to
 * ViewDataBinding; a concrete subclass inflates the layout and supplies the arguments. Every field
 * is final, so each handle stays fixed for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the settings screen: five section titles (item_extra_title) and eleven action
 * rows (item_extra_action) in a list, the rows grouped in five layouts, and a status text. The
 * sixteen includes are its local fields.
 */
public abstract class ExtraActionsBinding extends ViewDataBinding {
    public final LinearLayout container;
    /**
     * An action row is a nested binding, so its inner views are reached through this field's own
     * members rather than through this class.
     */
    public final ImageTextBinding firstAction;
    public final ImageTextBinding secondAction;
    public final ImageTextBinding thirdAction;
    public final ImageTextBinding fourthAction;
    public final ImageTextBinding fifthAction;
    public final ImageTextBinding sixthAction;
    public final ImageTextBinding seventhAction;
    public final ImageTextBinding eighthAction;
    public final ImageTextBinding ninthAction;
    public final ImageTextBinding tenthAction;
    public final ImageTextBinding eleventhAction;
    public final LinearLayout listLayout;
    public final TextView statusText;
    public final LinearLayout firstGroup;
    public final LinearLayout secondGroup;
    public final LinearLayout thirdGroup;
    public final LinearLayout fourthGroup;
    public final LinearLayout fifthGroup;
    /**
     * Titles and groups both number five, but nothing in this class links a title to a group.
     */
    public final LabelBinding firstTitle;
    public final LabelBinding secondTitle;
    public final LabelBinding thirdTitle;
    public final LabelBinding fourthTitle;
    public final LabelBinding fifthTitle;

    /**
     * The arguments are positional and many share a type, so swapping two ImageTextBinding or
     * LinearLayout arguments still compiles and binds the wrong view.
     */
    public ExtraActionsBinding(Object _bindingComponent, View _root, LinearLayout container,
            ImageTextBinding firstAction, ImageTextBinding secondAction, ImageTextBinding
            thirdAction, ImageTextBinding fourthAction, ImageTextBinding fifthAction,
            ImageTextBinding sixthAction, ImageTextBinding seventhAction, ImageTextBinding
            eighthAction, ImageTextBinding ninthAction, ImageTextBinding tenthAction,
            ImageTextBinding eleventhAction, LinearLayout listLayout, TextView statusText,
            LinearLayout firstGroup, LinearLayout secondGroup, LinearLayout thirdGroup,
            LinearLayout fourthGroup, LinearLayout fifthGroup, LabelBinding firstTitle,
            LabelBinding secondTitle, LabelBinding thirdTitle, LabelBinding fourthTitle,
            LabelBinding fifthTitle) {
        // Changing the number of nested includes means changing this count as well, because
        // ViewDataBinding sizes its per-field observer tracking from it.
        super(_bindingComponent, _root, 16);
        this.container = container;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.ninthAction = ninthAction;
        this.tenthAction = tenthAction;
        this.eleventhAction = eleventhAction;
        this.listLayout = listLayout;
        this.statusText = statusText;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.fourthGroup = fourthGroup;
        this.fifthGroup = fifthGroup;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
        this.fourthTitle = fourthTitle;
        this.fifthTitle = fifthTitle;
    }
}
