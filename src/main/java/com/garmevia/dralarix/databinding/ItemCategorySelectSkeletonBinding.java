/*
 * Binds the item_category_select_skeleton layout, a ConstraintLayout root that must contain views
 * with ids image, info, more_btn and name. bind checks them in that order and keeps only the root.
 * inflate creates the tree with no parent and hands it to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCategorySelectSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemCategorySelectSkeletonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySelectSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_category_select_skeleton, null, false));
  }

  @NonNull
  public static ItemCategorySelectSkeletonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      // Held as a plain View with no cast, so image, info and name may be any view type. Only
      // more_btn must be an ImageView.
      View image = ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      View info = ResourceStringProvider.findChildViewById(id, rootView);
      if (info == null) {
        break missingId;
      }

      id = R.id.more_btn;
      // This is the one typed lookup here: a more_btn that is not an ImageView throws
      // ClassCastException instead of reaching the missing-id message.
      ImageView moreBtn = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.name;
      View name = ResourceStringProvider.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      // None of the four children is stored; the binding offers only the root.
      return new ItemCategorySelectSkeletonBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
