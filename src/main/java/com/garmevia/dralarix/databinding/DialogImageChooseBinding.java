/*
 * Validates the dialog_image_choose layout and keeps only its root LinearLayout. inflate inflates
 * the layout with no parent and passes it to bind, which requires camera, files and gallery, each
 * a LinearLayout, to be present, checked in that order.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogImageChooseBinding implements ViewBinding {
  public final LinearLayout rootView;

  public DialogImageChooseBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogImageChooseBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_image_choose, null, false));
  }

  public static DialogImageChooseBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.camera;
      LinearLayout camera = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (camera == null) {
        break missingId;
      }

      id = R.id.files;
      LinearLayout files = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (files == null) {
        break missingId;
      }

      id = R.id.gallery;
      LinearLayout gallery = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (gallery == null) {
        break missingId;
      }

      // All three lookups succeeded; the child views are not passed on, so the binding offers
      // nothing beyond getRoot.
      return new DialogImageChooseBinding((LinearLayout) rootView);
    }
    // If, say, gallery alone is absent, id still equals R.id.gallery here and the thrown message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
