/*
 * Binds a long form layout that declares no variables, observes no fields and has no nested
 * bindings, so all it tracks is one dirty bit. The twenty-five views taken by the constructor go
 * straight to the parent class, and VIEW_IDS pairs forty-five more view IDs with indices.
 * invalidateAll sets the bit and calls requestRebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbevio.firebasetester.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormFieldsBindingImpl extends FormFieldsBinding  {
      /**
       * The values run from 1 to 45 with no gaps or repeats, one per view ID, so a new view would
       * take 46. SparseIntArray.put replaces the value when a key is put twice, so each R.id may
       * appear only once here or the earlier index is lost.
       */
      public static final SparseIntArray VIEW_IDS;
      static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_status, 1);
        VIEW_IDS.put(R.id.fields_container, 2);
        VIEW_IDS.put(R.id.category_button, 3);
        VIEW_IDS.put(R.id.category_spinner, 4);
        VIEW_IDS.put(R.id.help_fields, 5);
        VIEW_IDS.put(R.id.help_fields_button, 6);
        VIEW_IDS.put(R.id.category_info_layout, 7);
        VIEW_IDS.put(R.id.category_info_name, 8);
        VIEW_IDS.put(R.id.radio_category_error_layout, 9);
        VIEW_IDS.put(R.id.radio_category_by_token, 10);
        VIEW_IDS.put(R.id.radio_category_by_token_description, 11);
        VIEW_IDS.put(R.id.radio_category_from_file, 12);
        VIEW_IDS.put(R.id.radio_category_from_apk, 13);
        VIEW_IDS.put(R.id.radio_category_without_processing_token, 14);
        VIEW_IDS.put(R.id.radio_category_without_processing_token_description, 15);
        VIEW_IDS.put(R.id.radio_category_without_token, 16);
        VIEW_IDS.put(R.id.apk_layout, 17);
        VIEW_IDS.put(R.id.apk_layout_description, 18);
        VIEW_IDS.put(R.id.radio_category_without_token_description, 19);
        VIEW_IDS.put(R.id.apk_layout_open, 20);
        VIEW_IDS.put(R.id.apk_layout_name, 21);
        VIEW_IDS.put(R.id.apk_layout_error_name, 22);
        VIEW_IDS.put(R.id.token_button, 23);
        VIEW_IDS.put(R.id.token_spinner, 24);
        VIEW_IDS.put(R.id.token_layout, 25);
        VIEW_IDS.put(R.id.token_layout_my, 26);
        VIEW_IDS.put(R.id.token_layout_my_layout, 27);
        VIEW_IDS.put(R.id.token_layout_help, 28);
        VIEW_IDS.put(R.id.token_layout_help_layout, 29);
        VIEW_IDS.put(R.id.token_layout_internet, 30);
        VIEW_IDS.put(R.id.token_layout_internet_layout, 31);
        VIEW_IDS.put(R.id.first_token_layout, 32);
        VIEW_IDS.put(R.id.first_token_layout_help, 33);
        VIEW_IDS.put(R.id.first_token_layout_help_layout, 34);
        VIEW_IDS.put(R.id.first_token_layout_internet, 35);
        VIEW_IDS.put(R.id.first_token_layout_internet_layout, 36);
        VIEW_IDS.put(R.id.first_token_layout_error_name, 37);
        VIEW_IDS.put(R.id.first_token_layout_my, 38);
        VIEW_IDS.put(R.id.first_token_layout_my_layout, 39);
        VIEW_IDS.put(R.id.second_token_layout, 40);
        VIEW_IDS.put(R.id.second_token_layout_help, 41);
        VIEW_IDS.put(R.id.second_token_layout_help_layout, 42);
        VIEW_IDS.put(R.id.second_token_layout_internet, 43);
        VIEW_IDS.put(R.id.second_token_layout_internet_layout, 44);
        VIEW_IDS.put(R.id.second_token_layout_error_name, 45);
      }
      /**
       * Only bit 0 is used: invalidateAll sets it to 1 and executeBindings resets it to 0, both
       * under the instance lock.
       */
      public long dirtyFlags;
      /**
       * Passes all twenty-five views up in the same order. Several share a type (Spinner,
       * ImageView, TextInputEditText), so a reordered argument would still compile but put a view
       * in the wrong field.
       */
      public FormFieldsBindingImpl(Object _bindingComponent, View _root, Spinner applicationSpinner, Button clearButton, Spinner devicesSpinner, ConstraintLayout fieldsContainer, Spinner pushSpinner, ImageView receivedDataMessageClearButton, ImageView receivedDataMessageCopyButton, TextInputEditText receivedDataMessageText, ImageView receivedNotificationClearButton, ImageView receivedNotificationCopyButton, TextInputEditText receivedNotificationText, ImageView responseClearButton, ImageView responseCopyButton, TextInputEditText responseText, Button sendButton, ImageView sendingCopyButton, TextView sendingJsonDeviceTokenTemplateDescription, TextInputEditText sendingJsonInput, TextInputLayout sendingJsonInputLayout, ImageView sendingPasteButton, TextView sendingPushDocumentationTitle, TextView sendingPushDocumentationUrl, ImageView sendingRestoreFromExampleButton, ImageView sendingRestoreFromHistoryButton, ImageView sendingSaveButton) {
        super(_bindingComponent, _root, applicationSpinner, clearButton, devicesSpinner, fieldsContainer, pushSpinner, receivedDataMessageClearButton, receivedDataMessageCopyButton, receivedDataMessageText, receivedNotificationClearButton, receivedNotificationCopyButton, receivedNotificationText, responseClearButton, responseCopyButton, responseText, sendButton, sendingCopyButton, sendingJsonDeviceTokenTemplateDescription, sendingJsonInput, sendingJsonInputLayout, sendingPasteButton, sendingPushDocumentationTitle, sendingPushDocumentationUrl, sendingRestoreFromExampleButton, sendingRestoreFromHistoryButton, sendingSaveButton);
      }
      /**
       * Returns true for every variableId and stores nothing.
       */
      @Override
      public final boolean setVariable(int variableId, Object variable) {
        return true;
      }
      /**
       * No field is observed, so every change report is declined with false and no rebind is
       * requested.
       */
      @Override
      public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }
      /**
       * Clearing the flag is the whole rebind; no view is changed here.
       */
      @Override
      public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
      }
      /**
       * Setting the flag before requestRebind lets hasPendingBindings report true until the
       * scheduled executeBindings clears it.
       */
      @Override
      public final void invalidateAll() {
        synchronized(this) {
          dirtyFlags=1l;
        }
        requestRebind();
      }
      /**
       * With no child bindings to ask, the answer rests on dirtyFlags alone.
       */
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
