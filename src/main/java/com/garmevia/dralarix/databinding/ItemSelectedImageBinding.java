/*
 * Wraps the root ConstraintLayout of R.layout.item_selected_image. bind requires three children, a
 * MaterialCardView delete_btn, an ImageView image and a ProgressBar progressbar, checked in that
 * order, and the root is the only field kept.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ItemSelectedImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemSelectedImageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The single inflate overload passes no parent, so the root gets no parent LayoutParams and is
    // not attached.
    return bind(inflater.inflate(R.layout.item_selected_image, null, false));
  }

  @NonNull
  public static ItemSelectedImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // Order decides the error: with delete_btn present but image missing, id is R.id.image when
      // the block breaks, so the message names image.
      id = R.id.delete_btn;
      MaterialCardView deleteBtn = ResourceStringProvider.findChildViewById(id, rootView);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (progressbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all three
      // children were found.
      return new ItemSelectedImageBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
