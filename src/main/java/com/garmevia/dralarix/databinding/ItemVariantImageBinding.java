/*
 * Wraps the root ConstraintLayout of R.layout.item_variant_image with three ImageViews, ivAdd,
 * ivImage and ivSelected. bind requires four children, card_image, iv_add, iv_image and
 * iv_selected in that order, and throws NullPointerException naming the first one absent;
 * card_image must be present even though only the three ImageViews and the root are kept as
 * fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ItemVariantImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelected;

  public ItemVariantImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivImage, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivImage = ivImage;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariantImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The single inflate overload passes no parent, so the root is unattached and has no parent
    // LayoutParams.
    return bind(inflater.inflate(R.layout.item_variant_image, null, false));
  }

  @NonNull
  public static ItemVariantImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // With card_image missing, the block breaks before any ImageView lookup and the message
      // names card_image.
      id = R.id.card_image;
      MaterialCardView cardImage = ResourceStringProvider.findChildViewById(id, rootView);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ResourceStringProvider.findChildViewById(id, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ResourceStringProvider.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ResourceStringProvider.findChildViewById(id, rootView);
      if (ivSelected == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemVariantImageBinding((ConstraintLayout) rootView, ivAdd, ivImage, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
