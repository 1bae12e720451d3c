/*
 * Holds the root LinearLayout and confirm button of the dialog_enable_credit_cards layout; inflate
 * inflates that layout without a parent and delegates to bind, which requires btn_confirm to be
 * present before building the binding.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogEnableCreditCardsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnConfirm;

  public DialogEnableCreditCardsBinding(LinearLayout rootView,
      MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogEnableCreditCardsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_enable_credit_cards, null, false));
  }

  public static DialogEnableCreditCardsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogEnableCreditCardsBinding((LinearLayout) rootView, btnConfirm);
    }
    // Reached only when btn_confirm was not found; the ID becomes its resource name for the
    // NullPointerException message, so a layout missing the button fails at bind time rather than
    // later, at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
