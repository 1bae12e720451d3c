/*
 * Wraps the root ConstraintLayout of R.layout.photo_picker_image. bind requires a count TextView
 * and then an image ImageView, throws NullPointerException naming the first absent id, and keeps
 * only the root as a field.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class PhotoPickerImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PhotoPickerImageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPickerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root is unattached.
    return bind(inflater.inflate(R.layout.photo_picker_image, null, false));
  }

  @NonNull
  public static PhotoPickerImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // count is checked first, so when both children are missing the message names count.
      id = R.id.count;
      TextView count = ResourceStringProvider.findChildViewById(id, rootView);
      if (count == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, only after both children were
      // found.
      return new PhotoPickerImageBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
