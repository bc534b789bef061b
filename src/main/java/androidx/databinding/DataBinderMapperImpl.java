/*
 * Resolves a layout resource id to a ready binding for an inflated root view, and maps root tags
 * and variable ids back to layout ids and names. getDataBinder picks a branch by layout id. Most
 * branches call ViewDataBinding.mapBindings with a slot count and an id-to-slot table, cast each
 * slot to the type the binding constructor expects, and pass the result through bound, which tags
 * the root and requests the first pass. getLayoutId turns a tag such as "layout/fragment_tabs_0"
 * into the ids getDataBinder tests, so both lists hold the same 28 layouts, and a layout added to
 * one must be added to the other. Unknown ids and tags yield null or 0 instead of throwing.
 */
package androidx.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbevio.firebasetester.BR;
import com.torbevio.firebasetester.R;
import com.torbevio.firebasetester.view.views.RecyclerViewEmptySupport;

import app.binding.ApplicationCardBinding;
import app.binding.CameraViewBinding;
import app.binding.DeepLinkBinding;
import app.binding.DeviceItemBindingImpl;
import app.editor.IncludedEditorBinding;
import app.editor.IncludedEditorBindingImpl;
import databinding.ActivityMainBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import android.widget.FrameLayout;
import app.binding.EmptyListContentBinding;
import app.binding.EmptyListFabBindingImpl;
import app.binding.EmptyStateContentBinding;
import app.binding.ExchangeTokensBindingImpl;
import app.binding.ExtraActionsBindingImpl;
import app.binding.FormFieldsBindingImpl;
import app.binding.FormBinding;
import app.binding.ImageCardBinding;
import app.binding.ImageTextBinding;
import app.binding.InfoBinding;
import app.binding.LabelBinding;
import app.binding.ProgressButtonBinding;
import app.binding.ProgressButtonBindingBase;
import app.binding.PushHistoryItemBinding;
import app.binding.PushNotificationBinding;
import app.binding.RecyclerEmptyBindingImpl;
import app.binding.ScannerViewBinding;
import app.binding.SendingHistoryItemBinding;
import app.binding.SpinnerFormContentBinding;
import app.binding.SpinnerListContentBinding;
import app.binding.ToolbarLinearBinding;
import app.binding.ViewPagerTabsBindingImpl;
import app.binding.WebViewBindingImpl;
import app.layout.IncludedButtonsBinding;
import app.layout.IncludedButtonsBindingImpl;
import app.tasks.IncludedTokenEditorBinding;
import app.tasks.IncludedTokenEditorBindingImpl;

/**
 * The mapper DataBindingUtil asks for the binding of a layout: what the data-binding compiler
 * would generate for the app's layouts. It lives in this package because it maps the views itself
 * (ViewDataBinding.mapBindings) for the binding classes that take their views as arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The chain compares layoutId with each R.layout constant in turn and stops at the first
     * match. The order of branches does not matter because resource ids are distinct. A layout
     * missing from the chain falls through to the final return of null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A single variable shared by every branch. Each mapBindings call returns a fresh array
        // with exactly as many slots as its count argument.
        Object[] views;
        // These five layouts are built from (view, component) alone and skip bound. For
        // DeviceItemBindingImpl, the two-argument constructor calls mapBindings with 5 slots, and
        // its init tags the root and calls invalidateAll itself.
        if (layoutId == R.layout.item_notification_history_detail) {
            return new SendingHistoryItemBinding(view, component);
        } else if (layoutId == R.layout.app_item) {
            return new ApplicationCardBinding(view, component);
        } else if (layoutId == R.layout.item_push_form_card_view) {
            return new PushNotificationBinding(view, component);
        } else if (layoutId == R.layout.item_push_history) {
            return new PushHistoryItemBinding(view, component);
        } else if (layoutId == R.layout.item_devices) {
            return new DeviceItemBindingImpl(view, component);
        } else if (layoutId == R.layout.fragment_device_edit) {
            // With an INCLUDES table, mapBindings fills an included layout's slot with that
            // layout's binding, not its root view, which is why slots 16 and 17 are cast to
            // binding types. Those bindings are created through DataBindingUtil.bind, which asks
            // the mapper's getDataBinder again with the include's layout id, so each included
            // layout needs its own branch here too. A slot holding a view of another type throws
            // ClassCastException at its cast.
            views = ViewDataBinding.mapBindings(component, view, 18, SpinnerFormContentBinding.INCLUDES,
                    SpinnerFormContentBinding.viewIdToIndex);
            // Arguments follow the constructor's parameter order, not slot order; here slot 15
            // comes first and slot 0 second to last.
            return bound(new SpinnerFormContentBinding(component, view, (Spinner) views[15],
                    (TextInputEditText) views[3],
                    (TextInputLayout) views[2], (IncludedButtonsBinding) views[17],
                    (IncludedTokenEditorBinding) views[16], (LinearLayout) views[1], (Spinner) views[12],
                    (ConstraintLayout) views[0], (Spinner) views[9]), view);
        } else if (layoutId == R.layout.fragment_push_edit) {
            // Every index in a table must be below the count, since the array has exactly that
            // many slots. Here the highest are 13 and 14, the editor and buttons includes, under a
            // count of 15.
            views = ViewDataBinding.mapBindings(component, view, 15, SpinnerListContentBinding.INCLUDES,
                    SpinnerListContentBinding.viewIdToIndex);
            return bound(new SpinnerListContentBinding(component, view, (IncludedButtonsBinding) views[14],
                    (IncludedEditorBinding) views[13], (LinearLayout) views[1], (Spinner) views[12],
                    (ConstraintLayout) views[0], (Spinner) views[9],
                    (TextInputEditText) views[3],
                    (TextInputLayout) views[2]), view);
        } else if (layoutId == R.layout.include_json_editor) {
            // No include table is passed, so every slot holds a plain view. Each branch must read
            // the table of the class it constructs, whatever that table is named (viewIds,
            // viewIdToIndex or VIEW_IDS).
            views = ViewDataBinding.mapBindings(component, view, 7, null, IncludedEditorBindingImpl.viewIds);
            return bound(new IncludedEditorBindingImpl(component, view,
                    (TextInputEditText) views[1],
                    (TextInputLayout) views[2], (ImageView) views[3], (ImageView) views[4],
                    (ImageView) views[5], (ImageView) views[6]), view);
        } else if (layoutId == R.layout.fragment_empty_list) {
            // fragment_empty_list, fragment_devices and fragment_push_list share one slot layout:
            // 0 the ConstraintLayout, 1 a TextView, 2 the RecyclerViewEmptySupport and 3 the
            // button. Each reads its own class's table, so the view ids may differ per layout
            // while the slot numbers stay the same.
            views = ViewDataBinding.mapBindings(component, view, 4, null, EmptyListContentBinding.viewIdToIndex);
            return bound(new EmptyListContentBinding(view, (TextView) views[1], (ConstraintLayout) views[0],
                    (RecyclerViewEmptySupport) views[2], (FloatingActionButton) views[3], component), view);
        } else if (layoutId == R.layout.fragment_devices) {
            views = ViewDataBinding.mapBindings(component, view, 4, null, EmptyStateContentBinding.viewIdToIndex);
            return bound(new EmptyStateContentBinding(view, (TextView) views[1], (ConstraintLayout) views[0],
                    (RecyclerViewEmptySupport) views[2], (FloatingActionButton) views[3], component), view);
        } else if (layoutId == R.layout.fragment_push_list) {
            views = ViewDataBinding.mapBindings(component, view, 4, null, EmptyListFabBindingImpl.VIEW_IDS);
            return bound(new EmptyListFabBindingImpl(view, (TextView) views[1], (ConstraintLayout) views[0],
                    (RecyclerViewEmptySupport) views[2], (FloatingActionButton) views[3], component), view);
        } else if (layoutId == R.layout.fragment_sending_history) {
            // Same first three slots without the button. This constructor takes component first
            // and the ConstraintLayout before the TextView, unlike the three branches above.
            views = ViewDataBinding.mapBindings(component, view, 3, null, RecyclerEmptyBindingImpl.VIEW_IDS);
            return bound(new RecyclerEmptyBindingImpl(component, view, (ConstraintLayout) views[0],
                    (TextView) views[1], (RecyclerViewEmptySupport) views[2]), view);
        } else if (layoutId == R.layout.fragment_tabs) {
            // Here slot 0 is the ViewPager and the ConstraintLayout is slot 1, so slot 0 is not
            // always the container; only the class's table decides.
            views = ViewDataBinding.mapBindings(component, view, 3, null, ViewPagerTabsBindingImpl.VIEW_IDS);
            return bound(new ViewPagerTabsBindingImpl(component, view, (ViewPager) views[0],
                    (ConstraintLayout) views[1], (TabLayout) views[2]), view);
        } else if (layoutId == R.layout.toolbar_layout) {
            views = ViewDataBinding.mapBindings(component, view, 4, null, ToolbarLinearBinding.viewIdToIndex);
            return bound(new ToolbarLinearBinding(component, view, (LinearLayout) views[0], (Toolbar) views[2]), view);
        } else if (layoutId == R.layout.item_exchange_my_token) {
            views = ViewDataBinding.mapBindings(component, view, 9, null, ProgressButtonBinding.viewIds);
            return bound(new ProgressButtonBinding(component, view, (ImageView) views[2], (TextView) views[3],
                    (ImageView) views[4], (TextView) views[5], (TextView) views[6], (ConstraintLayout) views[1],
                    (ProgressBar) views[8], (Button) views[7]), view);
        } else if (layoutId == R.layout.fragment_tokens) {
            // Slots 2 and 3 are includes, so they hold bindings cast to ProgressButtonBindingBase.
            // Each is produced by a nested call into this mapper with the include's own layout id.
            views = ViewDataBinding.mapBindings(component, view, 6, ExchangeTokensBindingImpl.INCLUDES,
                    ExchangeTokensBindingImpl.VIEW_IDS);
            return bound(new ExchangeTokensBindingImpl(component, view, (LinearLayout) views[5],
                    (ProgressButtonBindingBase) views[2], (ProgressButtonBindingBase) views[3], (TextView) views[4],
                    (ConstraintLayout) views[0]), view);
        } else if (layoutId == R.layout.item_extra_title) {
            views = ViewDataBinding.mapBindings(component, view, 4, null, InfoBinding.viewIds);
            return bound(new InfoBinding(component, view, (ConstraintLayout) views[0], (TextView) views[3]), view);
        } else if (layoutId == R.layout.item_extra_action) {
            views = ViewDataBinding.mapBindings(component, view, 5, null, ImageCardBinding.viewIds);
            return bound(new ImageCardBinding(component, view, (ImageView) views[2], (ConstraintLayout) views[0],
                    (TextView) views[4]), view);
        } else if (layoutId == R.layout.fragment_settings) {
            // This is the largest table, with 25 slots and the first LinearLayout argument taken
            // from the last slot, 24. The include slots between 7 and 22 alternate between types:
            // labels at 7, 9, 12, 18 and 20, and image rows at 8, 10, 11, 13 to 17, 19, 21 and 22.
            views = ViewDataBinding.mapBindings(component, view, 25, ExtraActionsBindingImpl.INCLUDES,
                    ExtraActionsBindingImpl.VIEW_IDS);
            return bound(new ExtraActionsBindingImpl(component, view, (LinearLayout) views[24],
                    (ImageTextBinding) views[8], (ImageTextBinding) views[10], (ImageTextBinding) views[11],
                    (ImageTextBinding) views[13], (ImageTextBinding) views[14], (ImageTextBinding) views[15],
                    (ImageTextBinding) views[16], (ImageTextBinding) views[17], (ImageTextBinding) views[19],
                    (ImageTextBinding) views[21], (ImageTextBinding) views[22], (LinearLayout) views[1],
                    (TextView) views[23], (LinearLayout) views[2], (LinearLayout) views[3], (LinearLayout) views[4],
                    (LinearLayout) views[5], (LinearLayout) views[6], (LabelBinding) views[7], (LabelBinding) views[9],
                    (LabelBinding) views[12], (LabelBinding) views[18], (LabelBinding) views[20]), view);
        } else if (layoutId == R.layout.fragment_web_view) {
            views = ViewDataBinding.mapBindings(component, view, 2, null, WebViewBindingImpl.viewIds);
            return bound(new WebViewBindingImpl(component, view, (LinearLayout) views[0], (WebView) views[1]), view);
        } else if (layoutId == R.layout.activity_zxing_qr_code) {
            // Slot 1 is cast straight to CompoundBarcodeView, so the view the table maps to 1 must
            // be declared as that class or a subclass.
            views = ViewDataBinding.mapBindings(component, view, 5, null, ScannerViewBinding.viewIdToIndex);
            return bound(new ScannerViewBinding(component, view, (ImageView) views[2], (CompoundBarcodeView) views[1],
                    (ConstraintLayout) views[4], (ImageView) views[3]), view);
        } else if (layoutId == R.layout.activity_main) {
            views = ViewDataBinding.mapBindings(component, view, 4, null, ActivityMainBinding.viewIds);
            return bound(new ActivityMainBinding(component, view, (Toolbar) views[1], (FrameLayout) views[2],
                    (BottomNavigationView) views[3]), view);
        } else if (layoutId == R.layout.fragment_application_edit) {
            // The 19 arguments match the types and order of ApplicationEditBinding's constructor:
            // each input before its layout, then the button, the two includes (26 and 25), the
            // LinearLayout, a spinner, the container and a spinner. Slots run in a different
            // order; for example, the first input comes from slot 22 and its layout from 21.
            views = ViewDataBinding.mapBindings(component, view, 27, FormBinding.INCLUDES, FormBinding.viewIdToIndex);
            return bound(new FormBinding(component, view, (TextInputEditText) views[22], (TextInputLayout) views[21],
                    (TextInputEditText) views[6], (TextInputLayout) views[5], (TextInputEditText) views[8], (TextInputLayout) views[7],
                    (TextInputEditText) views[20], (TextInputLayout) views[19], (TextInputEditText) views[16], (TextInputLayout) views[15],
                    (Button) views[23], (TextInputEditText) views[18], (TextInputLayout) views[17], (IncludedButtonsBinding) views[26],
                    (IncludedTokenEditorBinding) views[25], (LinearLayout) views[1], (Spinner) views[14], (ConstraintLayout) views[0],
                    (Spinner) views[11]), view);
        } else if (layoutId == R.layout.include_editor_buttons) {
            views = ViewDataBinding.mapBindings(component, view, 3, null, IncludedButtonsBindingImpl.viewIds);
            return bound(new IncludedButtonsBindingImpl(component, view, (Button) views[1], (Button) views[2]), view);
        } else if (layoutId == R.layout.include_token_editor) {
            views = ViewDataBinding.mapBindings(component, view, 6, null, IncludedTokenEditorBindingImpl.viewIds);
            return bound(new IncludedTokenEditorBindingImpl(component, view, (ImageView) views[1], (TextInputEditText) views[2],
                    (TextInputLayout) views[3], (ImageView) views[4], (ImageView) views[5]), view);
        } else if (layoutId == R.layout.activity_deep_link) {
            // DeepLinkBinding's invalidateAll and executeBindings are empty, so bound only tags
            // the root here, and the binding never writes a value to these views.
            views = ViewDataBinding.mapBindings(component, view, 6, null, DeepLinkBinding.viewIds);
            return bound(new DeepLinkBinding(component, view, (Toolbar) views[1], (TextView) views[2], (TextView) views[3],
                    (ImageView) views[4], (ImageView) views[5]), view);
        } else if (layoutId == R.layout.activity_camera) {
            // Slots 1, 3, 4 and 6 are cast only to View, which any view satisfies. Their concrete
            // types are left to the layout.
            views = ViewDataBinding.mapBindings(component, view, 9, null, CameraViewBinding.viewIds);
            return bound(new CameraViewBinding(component, view, (ImageView) views[7], (PreviewView) views[5], (View) views[1],
                    (View) views[6], (ConstraintLayout) views[2], (View) views[3], (View) views[4], (ImageView) views[8]), view);
        } else if (layoutId == R.layout.fragment_sending) {
            // FormFieldsBindingImpl's own id table belongs to another layout, so the views are looked up by id.
            return bound(new FormFieldsBindingImpl(component, view,
                    view.findViewById(R.id.application_spinner),
                    view.findViewById(R.id.clear_button),
                    view.findViewById(R.id.devices_spinner),
                    view.findViewById(R.id.fields_container),
                    view.findViewById(R.id.push_spinner),
                    view.findViewById(R.id.received_data_message_clear_button),
                    view.findViewById(R.id.received_data_message_copy_button),
                    view.findViewById(R.id.received_data_message_text),
                    view.findViewById(R.id.received_notification_clear_button),
                    view.findViewById(R.id.received_notification_copy_button),
                    view.findViewById(R.id.received_notification_text),
                    view.findViewById(R.id.response_clear_button),
                    view.findViewById(R.id.response_copy_button),
                    view.findViewById(R.id.response_text),
                    view.findViewById(R.id.send_button),
                    view.findViewById(R.id.sending_copy_button),
                    view.findViewById(R.id.sending_json_device_token_template_description),
                    view.findViewById(R.id.sending_json_input),
                    view.findViewById(R.id.sending_json_input_layout),
                    view.findViewById(R.id.sending_paste_button),
                    view.findViewById(R.id.sending_push_documentation_title),
                    view.findViewById(R.id.sending_push_documentation_url),
                    view.findViewById(R.id.sending_restore_from_example_button),
                    view.findViewById(R.id.sending_restore_from_history_button),
                    view.findViewById(R.id.sending_save_button)), view);
        }
        // Reached for any layout id not matched above, including the 0 that getLayoutId returns
        // for unknown tags, since resource ids are never 0.
        return null;
    }

    /** What the compiler's binding constructors do last: tag the root and schedule the first pass. */
    private static ViewDataBinding bound(ViewDataBinding binding, View root) {
        // Setting the root tag lets DataBindingUtil.getBinding on the root return this instance.
        binding.setRootTag(root);
        // What this does is up to each binding's own override. DeviceItemBindingImpl sets its
        // flags and requests a rebind, while DeepLinkBinding's is empty. Views are filled on a
        // later pass, not during this call.
        binding.invalidateAll();
        return binding;
    }

    /**
     * Always returns null, so a request that passes several root views never gets a binding from
     * this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Only tags of the form "layout/<name>_0" are accepted. A null tag, another prefix, or
        // another suffix such as "_1" gives 0.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // 7 is the length of "layout/" and 2 the length of "_0", so "layout/fragment_tabs_0" gives
        // "fragment_tabs". The prefix ends in '/' and the suffix starts with '_', so they cannot
        // overlap, and the end index is never below the start.
        String name = tag.substring(7, tag.length() - 2);
        return layoutIdOf(name);
    }

    /**
     * Maps the bare layout name to the same constant getDataBinder tests. Any name not listed
     * gives 0.
     */
    private static int layoutIdOf(String name) {
        switch (name) {
            case "item_notification_history_detail": return R.layout.item_notification_history_detail;
            case "app_item": return R.layout.app_item;
            case "item_push_form_card_view": return R.layout.item_push_form_card_view;
            case "item_push_history": return R.layout.item_push_history;
            case "item_devices": return R.layout.item_devices;
            case "fragment_device_edit": return R.layout.fragment_device_edit;
            case "fragment_push_edit": return R.layout.fragment_push_edit;
            case "include_json_editor": return R.layout.include_json_editor;
            case "fragment_empty_list": return R.layout.fragment_empty_list;
            case "fragment_devices": return R.layout.fragment_devices;
            case "fragment_push_list": return R.layout.fragment_push_list;
            case "fragment_sending_history": return R.layout.fragment_sending_history;
            case "fragment_tabs": return R.layout.fragment_tabs;
            case "toolbar_layout": return R.layout.toolbar_layout;
            case "item_exchange_my_token": return R.layout.item_exchange_my_token;
            case "fragment_tokens": return R.layout.fragment_tokens;
            case "item_extra_title": return R.layout.item_extra_title;
            case "item_extra_action": return R.layout.item_extra_action;
            case "fragment_settings": return R.layout.fragment_settings;
            case "fragment_web_view": return R.layout.fragment_web_view;
            case "activity_zxing_qr_code": return R.layout.activity_zxing_qr_code;
            case "activity_deep_link": return R.layout.activity_deep_link;
            case "activity_main": return R.layout.activity_main;
            case "activity_camera": return R.layout.activity_camera;
            case "fragment_sending": return R.layout.fragment_sending;
            case "fragment_application_edit": return R.layout.fragment_application_edit;
            case "include_editor_buttons": return R.layout.include_editor_buttons;
            case "include_token_editor": return R.layout.include_token_editor;
            default: return 0;
        }
    }

    /**
     * Only the three ids in the switch have names; every other id gives null.
     */
    @Override
    public String convertBrIdToString(int id) {
        switch (id) {
            case BR._all: return "_all";
            case BR.handler: return "handler";
            case BR.viewModel: return "viewModel";
            default: return null;
        }
    }
}
