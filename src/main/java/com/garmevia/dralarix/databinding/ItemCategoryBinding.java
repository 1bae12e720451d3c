/*
 * Binds the item_category layout: a ConstraintLayout root with a drag handle (drag), an image, an
 * info text and a name text. inflate creates the tree without a parent and calls bind. bind looks
 * up drag, image, info and name in that order and throws naming the first one absent. The drag
 * handle must be present but is not stored, so the binding exposes the root, image, infoText and
 * nameText.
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
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  public ItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull TextView infoText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.image = image;
    this.infoText = infoText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_category, null, false));
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because drag is checked first, a layout lacking both drag and name reports drag.
    missingId: {
      id = R.id.drag;
      // Checked for presence and type only; it is not passed to the constructor.
      ImageView drag = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (drag == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      TextView infoText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      // All four children were found. image, infoText and nameText go into the binding in
      // constructor order.
      return new ItemCategoryBinding((ConstraintLayout) rootView, image, infoText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
