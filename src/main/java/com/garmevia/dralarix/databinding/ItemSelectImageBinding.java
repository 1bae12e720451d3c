/*
 * Wraps the root ConstraintLayout of R.layout.item_select_image; bind accepts the root only if it
 * contains a MaterialCardView with id image, and otherwise throws NullPointerException naming that
 * id.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ItemSelectImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemSelectImageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root is returned unattached.
    return bind(inflater.inflate(R.layout.item_select_image, null, false));
  }

  @NonNull
  public static ItemSelectImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // A null lookup result counts as missing and leads to the exception below.
      id = R.id.image;
      MaterialCardView image = ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemSelectImageBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
