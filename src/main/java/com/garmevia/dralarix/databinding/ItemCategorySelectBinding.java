/*
 * Binds the item_category_select layout: a ConstraintLayout root with a check icon, an image, an
 * info text and a name text. inflate creates the tree with no parent and passes it to bind, which
 * looks up check, image, info and name in that order. The first null lookup ends the search, and
 * its resource name is put in the thrown NullPointerException. If all are found, every one of them
 * is stored on the binding together with the root.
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

public final class ItemCategorySelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  public ItemCategorySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIcon, @NonNull ShapeableImageView image, @NonNull TextView infoText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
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
  public static ItemCategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_category_select, null, false));
  }

  @NonNull
  public static ItemCategorySelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with check, image and info present but name absent, id holds R.id.name at the
    // break, and the message names it.
    missingId: {
      id = R.id.check;
      // A check view of another type throws ClassCastException here, before any later view is
      // looked up.
      ImageView checkIcon = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (checkIcon == null) {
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

      return new ItemCategorySelectBinding((ConstraintLayout) rootView, checkIcon, image, infoText,
          nameText);
    }
    // Only the break reaches this line, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
