/*
 * Binds a LinearLayout-rooted layout that must contain one MaterialButton. bind finds it by ID,
 * throws a NullPointerException naming the ID if it is absent, and otherwise wraps the root and
 * the button.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogAddEmailInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton addEmailButton;

  public DialogAddEmailInfoBinding(LinearLayout rootView,
      MaterialButton addEmailButton) {
    this.rootView = rootView;
    this.addEmailButton = addEmailButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogAddEmailInfoBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_add_email_info, null, false));
  }

  public static DialogAddEmailInfoBinding bind(View rootView) {
    MaterialButton addEmailButton;
    addEmailButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_add_email, rootView);
    if (addEmailButton == null) {
      // getResourceName turns the numeric ID into its package-qualified name so that the error
      // message is readable.
      String missingId = rootView.getResources().getResourceName(R.id.btn_add_email);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens only after the button is found, so a missing button is reported before
    // a wrong root type.
    return new DialogAddEmailInfoBinding((LinearLayout) rootView, addEmailButton);
  }
}
