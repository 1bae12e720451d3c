/*
 * Wraps the ConstraintLayout root of the dialog_kyc_selfie_guide layout once bind has confirmed
 * that imageView3 exists; inflate inflates the layout without a parent and delegates to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogKycSelfieGuideBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public DialogKycSelfieGuideBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogKycSelfieGuideBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_kyc_selfie_guide, null, false));
  }

  public static DialogKycSelfieGuideBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageView3;
      // The lookup only enforces presence; the image view is dropped, leaving getRoot as the
      // binding's sole access point.
      ImageView imageView3 = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (imageView3 == null) {
        break missingId;
      }

      return new DialogKycSelfieGuideBinding((ConstraintLayout) rootView);
    }
    // Runs only when imageView3 was missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
