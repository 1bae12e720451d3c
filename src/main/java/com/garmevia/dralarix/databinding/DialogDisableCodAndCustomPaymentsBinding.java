/*
 * Binds the dialog layout for disabling cash-on-delivery and custom payments, a `LinearLayout`
 * root with a confirm button and a not-now button. `bind` looks them up in that order and returns
 * both, or throws a `NullPointerException` naming the first one missing. `inflate` runs `bind` on
 * a newly inflated tree that has no parent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogDisableCodAndCustomPaymentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnNotNow;

  public DialogDisableCodAndCustomPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnNotNow) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnNotNow = btnNotNow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisableCodAndCustomPaymentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_disable_cod_and_custom_payments, null, false));
  }

  @NonNull
  public static DialogDisableCodAndCustomPaymentsBinding bind(@NonNull View rootView) {
    // Tracks the id under test, so that the throw after the block names the right view.
    int id;
    missingId: {
      // Confirm is checked before not-now, which decides which id is reported when both are
      // absent.
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ResourceStringProvider.findChildViewById(R.id.btn_confirm, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_not_now;
      MaterialButton btnNotNow = ResourceStringProvider.findChildViewById(R.id.btn_not_now, rootView);
      if (btnNotNow == null) {
        break missingId;
      }

      // A root that is not a `LinearLayout` fails this cast with `ClassCastException` only after
      // both buttons were found.
      return new DialogDisableCodAndCustomPaymentsBinding((LinearLayout) rootView, btnConfirm,
          btnNotNow);
    }
    // The name comes from the resources of the view being bound, so it resolves against the same
    // package the layout came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
