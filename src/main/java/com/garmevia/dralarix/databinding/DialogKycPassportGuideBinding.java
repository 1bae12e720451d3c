/*
 * Wraps the ConstraintLayout root of the dialog_kyc_passport_guide layout after confirming that it
 * contains imageView3; inflate inflates the layout with no parent and passes it to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogKycPassportGuideBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public DialogKycPassportGuideBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogKycPassportGuideBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_kyc_passport_guide, null, false));
  }

  public static DialogKycPassportGuideBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageView3;
      // imageView3 is the only required child and is not stored; a null result jumps to the code
      // that throws with its resource name.
      ImageView imageView3 = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (imageView3 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise a ClassCastException follows the
      // successful lookup.
      return new DialogKycPassportGuideBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
