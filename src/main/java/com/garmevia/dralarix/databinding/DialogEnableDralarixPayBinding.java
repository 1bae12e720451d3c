/*
 * Binds the dialog_enable_dralarix_pay layout, exposing its ConstraintLayout root, the enable
 * button and textView6. inflate inflates the layout with no parent and passes it to bind, which
 * checks six IDs in turn and throws on the first one not found. Only two of the checked children
 * end up in fields; the others must exist but are not kept.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogEnableDralarixPayBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton btnEnable;

  /**
   * Exposed so callers can reach this text view; the other text views in the layout are checked by
   * bind but are not reachable from the binding.
   */
  public final TextView textView6;

  public DialogEnableDralarixPayBinding(ConstraintLayout rootView,
      MaterialButton btnEnable, TextView textView6) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.textView6 = textView6;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogEnableDralarixPayBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_enable_dralarix_pay, null, false));
  }

  public static DialogEnableDralarixPayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_enable;
      MaterialButton btnEnable = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnEnable == null) {
        break missingId;
      }

      // logo, textView3, textView7 and top are looked up only to enforce that the layout contains
      // them; a missing one still aborts the bind with its ID in the message.
      id = R.id.logo;
      ImageView logo = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = (ConstraintLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (top == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so calling bind on a tree whose root is another type
      // fails here with a ClassCastException after all ID checks pass.
      return new DialogEnableDralarixPayBinding((ConstraintLayout) rootView, btnEnable, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
