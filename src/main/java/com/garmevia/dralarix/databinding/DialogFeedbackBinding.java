/*
 * Binds the dialog_feedback layout, giving callers the close ImageButton, the submit
 * MaterialButton and the EditText for input. inflate inflates the layout with no parent and passes
 * it to bind. bind resolves btn_close, btn_submit and input_text in that order, and builds the
 * binding only if all three are present; otherwise it throws with the first missing ID.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogFeedbackBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton btnClose;

  public final MaterialButton btnSubmit;

  public final EditText inputText;

  public DialogFeedbackBinding(LinearLayout rootView, ImageButton btnClose,
      MaterialButton btnSubmit, EditText inputText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.inputText = inputText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogFeedbackBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_feedback, null, false));
  }

  public static DialogFeedbackBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnSubmit == null) {
        break missingId;
      }

      // input_text is checked last, so a layout that lacks both buttons and this field reports
      // btn_close, the first step that fails.
      id = R.id.input_text;
      EditText inputText = (EditText) ResourceStringProvider.findChildViewById(id, rootView);
      if (inputText == null) {
        break missingId;
      }

      // Arguments follow the field order, and the root must be a LinearLayout for the cast to
      // succeed.
      return new DialogFeedbackBinding((LinearLayout) rootView, btnClose, btnSubmit, inputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
