/*
 * Binds the dialog_enable_gcash_kyc layout and keeps only its ConstraintLayout root and the enable
 * button. inflate inflates the layout with no parent and hands it to bind; bind checks btn_enable,
 * imageView4, textView6, textView7 and textView8 in that order and throws naming the first one
 * absent.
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

public final class DialogEnableGcashKycBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton btnEnable;

  public DialogEnableGcashKycBinding(ConstraintLayout rootView,
      MaterialButton btnEnable) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogEnableGcashKycBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_enable_gcash_kyc, null, false));
  }

  public static DialogEnableGcashKycBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_enable;
      MaterialButton btnEnable = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnEnable == null) {
        break missingId;
      }

      // From here on the lookups only assert presence: imageView4 and the three text views must
      // exist for the bind to succeed, yet none of them is stored.
      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (imageView4 == null) {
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

      id = R.id.textView8;
      TextView textView8 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (textView8 == null) {
        break missingId;
      }

      return new DialogEnableGcashKycBinding((ConstraintLayout) rootView, btnEnable);
    }
    // getResourceName turns the numeric ID left in id into its full resource name; for example, a
    // missing textView8 gives a message ending in the name of R.id.textView8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
