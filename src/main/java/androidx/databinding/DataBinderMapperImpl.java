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
import app.binding.SpinnerFormContentBinding;
import app.binding.SpinnerListContentBinding;
import app.binding.ToolbarLinearBinding;
import app.binding.ViewPagerTabsBindingImpl;
import app.binding.WebViewBindingImpl;
import app.layout.IncludedHeaderBinding;
import app.layout.IncludedHeaderBindingImpl;
import app.tasks.IncludedFooterBinding;
import app.tasks.IncludedFooterBindingImpl;

/**
 * The mapper DataBindingUtil asks for the binding of a layout: what the data-binding compiler
 * would generate for the app's layouts. It lives in this package because it maps the views itself
 * (ViewDataBinding.mapBindings) for the binding classes that take their views as arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object[] b;
        if (layoutId == R.layout.item_notification_history_detail) {
            return new app.binding.SendingHistoryItemBinding(view, component);
        } else if (layoutId == R.layout.app_item) {
            return new ApplicationCardBinding(view, component);
        } else if (layoutId == R.layout.item_push_form_card_view) {
            return new PushNotificationBinding(view, component);
        } else if (layoutId == R.layout.item_push_history) {
            return new PushHistoryItemBinding(view, component);
        } else if (layoutId == R.layout.item_devices) {
            return new DeviceItemBindingImpl(view, component);
        } else if (layoutId == R.layout.fragment_device_edit) {
            b = ViewDataBinding.mapBindings(component, view, 18, SpinnerFormContentBinding.INCLUDES,
                    SpinnerFormContentBinding.viewIdToIndex);
            return bound(new SpinnerFormContentBinding(component, view, (android.widget.Spinner) b[15],
                    (com.google.android.material.textfield.TextInputEditText) b[3],
                    (com.google.android.material.textfield.TextInputLayout) b[2], (app.layout.IncludedHeaderBinding) b[17],
                    (app.tasks.IncludedFooterBinding) b[16], (LinearLayout) b[1], (android.widget.Spinner) b[12],
                    (ConstraintLayout) b[0], (android.widget.Spinner) b[9]), view);
        } else if (layoutId == R.layout.fragment_push_edit) {
            b = ViewDataBinding.mapBindings(component, view, 15, SpinnerListContentBinding.INCLUDES,
                    SpinnerListContentBinding.viewIdToIndex);
            return bound(new SpinnerListContentBinding(component, view, (app.layout.IncludedHeaderBinding) b[14],
                    (app.editor.IncludedEditorBinding) b[13], (LinearLayout) b[1], (android.widget.Spinner) b[12],
                    (ConstraintLayout) b[0], (android.widget.Spinner) b[9],
                    (com.google.android.material.textfield.TextInputEditText) b[3],
                    (com.google.android.material.textfield.TextInputLayout) b[2]), view);
        } else if (layoutId == R.layout.include_json_editor) {
            b = ViewDataBinding.mapBindings(component, view, 7, null, IncludedEditorBindingImpl.viewIds);
            return bound(new IncludedEditorBindingImpl(component, view,
                    (com.google.android.material.textfield.TextInputEditText) b[1],
                    (com.google.android.material.textfield.TextInputLayout) b[2], (ImageView) b[3], (ImageView) b[4],
                    (ImageView) b[5], (ImageView) b[6]), view);
        } else if (layoutId == R.layout.fragment_empty_list) {
            b = ViewDataBinding.mapBindings(component, view, 4, null, EmptyListContentBinding.viewIdToIndex);
            return bound(new EmptyListContentBinding(view, (TextView) b[1], (ConstraintLayout) b[0],
                    (RecyclerViewEmptySupport) b[2], (FloatingActionButton) b[3], component), view);
        } else if (layoutId == R.layout.fragment_devices) {
            b = ViewDataBinding.mapBindings(component, view, 4, null, EmptyStateContentBinding.viewIdToIndex);
            return bound(new EmptyStateContentBinding(view, (TextView) b[1], (ConstraintLayout) b[0],
                    (RecyclerViewEmptySupport) b[2], (FloatingActionButton) b[3], component), view);
        } else if (layoutId == R.layout.fragment_push_list) {
            b = ViewDataBinding.mapBindings(component, view, 4, null, EmptyListFabBindingImpl.VIEW_IDS);
            return bound(new EmptyListFabBindingImpl(view, (TextView) b[1], (ConstraintLayout) b[0],
                    (RecyclerViewEmptySupport) b[2], (FloatingActionButton) b[3], component), view);
        } else if (layoutId == R.layout.fragment_sending_history) {
            b = ViewDataBinding.mapBindings(component, view, 3, null, RecyclerEmptyBindingImpl.VIEW_IDS);
            return bound(new RecyclerEmptyBindingImpl(component, view, (ConstraintLayout) b[0],
                    (TextView) b[1], (RecyclerViewEmptySupport) b[2]), view);
        } else if (layoutId == R.layout.fragment_tabs) {
            b = ViewDataBinding.mapBindings(component, view, 3, null, ViewPagerTabsBindingImpl.VIEW_IDS);
            return bound(new ViewPagerTabsBindingImpl(component, view, (ViewPager) b[0],
                    (ConstraintLayout) b[1], (TabLayout) b[2]), view);
        } else if (layoutId == R.layout.toolbar_layout) {
            b = ViewDataBinding.mapBindings(component, view, 4, null, ToolbarLinearBinding.viewIdToIndex);
            return bound(new ToolbarLinearBinding(component, view, (LinearLayout) b[0], (Toolbar) b[2]), view);
        } else if (layoutId == R.layout.item_exchange_my_token) {
            b = ViewDataBinding.mapBindings(component, view, 9, null, ProgressButtonBinding.viewIds);
            return bound(new ProgressButtonBinding(component, view, (ImageView) b[2], (TextView) b[3],
                    (ImageView) b[4], (TextView) b[5], (TextView) b[6], (ConstraintLayout) b[1],
                    (ProgressBar) b[8], (Button) b[7]), view);
        } else if (layoutId == R.layout.fragment_tokens) {
            b = ViewDataBinding.mapBindings(component, view, 6, ExchangeTokensBindingImpl.INCLUDES,
                    ExchangeTokensBindingImpl.VIEW_IDS);
            return bound(new ExchangeTokensBindingImpl(component, view, (LinearLayout) b[5],
                    (ProgressButtonBindingBase) b[2], (ProgressButtonBindingBase) b[3], (TextView) b[4],
                    (ConstraintLayout) b[0]), view);
        } else if (layoutId == R.layout.item_extra_title) {
            b = ViewDataBinding.mapBindings(component, view, 4, null, InfoBinding.viewIds);
            return bound(new InfoBinding(component, view, (ConstraintLayout) b[0], (TextView) b[3]), view);
        } else if (layoutId == R.layout.item_extra_action) {
            b = ViewDataBinding.mapBindings(component, view, 5, null, ImageCardBinding.viewIds);
            return bound(new ImageCardBinding(component, view, (ImageView) b[2], (ConstraintLayout) b[0],
                    (TextView) b[4]), view);
        } else if (layoutId == R.layout.fragment_settings) {
            b = ViewDataBinding.mapBindings(component, view, 25, ExtraActionsBindingImpl.INCLUDES,
                    ExtraActionsBindingImpl.VIEW_IDS);
            return bound(new ExtraActionsBindingImpl(component, view, (LinearLayout) b[24],
                    (ImageTextBinding) b[8], (ImageTextBinding) b[10], (ImageTextBinding) b[11],
                    (ImageTextBinding) b[13], (ImageTextBinding) b[14], (ImageTextBinding) b[15],
                    (ImageTextBinding) b[16], (ImageTextBinding) b[17], (ImageTextBinding) b[19],
                    (ImageTextBinding) b[21], (ImageTextBinding) b[22], (LinearLayout) b[1],
                    (TextView) b[23], (LinearLayout) b[2], (LinearLayout) b[3], (LinearLayout) b[4],
                    (LinearLayout) b[5], (LinearLayout) b[6], (LabelBinding) b[7], (LabelBinding) b[9],
                    (LabelBinding) b[12], (LabelBinding) b[18], (LabelBinding) b[20]), view);
        } else if (layoutId == R.layout.fragment_web_view) {
            b = ViewDataBinding.mapBindings(component, view, 2, null, WebViewBindingImpl.viewIds);
            return bound(new WebViewBindingImpl(component, view, (LinearLayout) b[0], (WebView) b[1]), view);
        } else if (layoutId == R.layout.activity_zxing_qr_code) {
            b = ViewDataBinding.mapBindings(component, view, 5, null, ScannerViewBinding.viewIdToIndex);
            return bound(new ScannerViewBinding(component, view, (ImageView) b[2], (CompoundBarcodeView) b[1],
                    (ConstraintLayout) b[4], (ImageView) b[3]), view);
        } else if (layoutId == R.layout.activity_main) {
            b = ViewDataBinding.mapBindings(component, view, 4, null, ActivityMainBinding.viewIds);
            return bound(new ActivityMainBinding(component, view, (Toolbar) b[1], (FrameLayout) b[2],
                    (BottomNavigationView) b[3]), view);
        } else if (layoutId == R.layout.fragment_application_edit) {
            b = ViewDataBinding.mapBindings(component, view, 27, FormBinding.INCLUDES, FormBinding.viewIdToIndex);
            return bound(new FormBinding(component, view, (TextInputEditText) b[22], (TextInputLayout) b[21],
                    (TextInputEditText) b[6], (TextInputLayout) b[5], (TextInputEditText) b[8], (TextInputLayout) b[7],
                    (TextInputEditText) b[20], (TextInputLayout) b[19], (TextInputEditText) b[16], (TextInputLayout) b[15],
                    (Button) b[23], (TextInputEditText) b[18], (TextInputLayout) b[17], (IncludedHeaderBinding) b[26],
                    (IncludedFooterBinding) b[25], (LinearLayout) b[1], (Spinner) b[14], (ConstraintLayout) b[0],
                    (Spinner) b[11]), view);
        } else if (layoutId == R.layout.include_editor_buttons) {
            b = ViewDataBinding.mapBindings(component, view, 3, null, IncludedHeaderBindingImpl.viewIds);
            return bound(new IncludedHeaderBindingImpl(component, view, (Button) b[1], (Button) b[2]), view);
        } else if (layoutId == R.layout.include_token_editor) {
            b = ViewDataBinding.mapBindings(component, view, 6, null, IncludedFooterBindingImpl.viewIds);
            return bound(new IncludedFooterBindingImpl(component, view, (ImageView) b[1], (TextInputEditText) b[2],
                    (TextInputLayout) b[3], (ImageView) b[4], (ImageView) b[5]), view);
        } else if (layoutId == R.layout.activity_deep_link) {
            b = ViewDataBinding.mapBindings(component, view, 6, null, DeepLinkBinding.viewIds);
            return bound(new DeepLinkBinding(component, view, (Toolbar) b[1], (TextView) b[2], (TextView) b[3],
                    (ImageView) b[4], (ImageView) b[5]), view);
        } else if (layoutId == R.layout.activity_camera) {
            b = ViewDataBinding.mapBindings(component, view, 9, null, CameraViewBinding.viewIds);
            return bound(new CameraViewBinding(component, view, (ImageView) b[7], (PreviewView) b[5], (View) b[1],
                    (View) b[6], (ConstraintLayout) b[2], (View) b[3], (View) b[4], (ImageView) b[8]), view);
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
        return null;
    }

    /** What the compiler's binding constructors do last: tag the root and schedule the first pass. */
    private static ViewDataBinding bound(ViewDataBinding binding, View root) {
        binding.setRootTag(root);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        String name = tag.substring(7, tag.length() - 2);
        return layoutIdOf(name);
    }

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
