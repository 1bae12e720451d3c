/*
 * Wraps the item_category_skeleton layout. inflate builds the view tree and hands it to bind,
 * which requires four child ids to resolve before it wraps the root ConstraintLayout. Only the
 * root is kept: the children are checked for presence and then dropped, so callers reach the tree
 * only through getRoot.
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

public final class ItemCategorySkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemCategorySkeletonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from a container and is never attached
    // here; the caller must add it to a container itself.
    return bind(inflater.inflate(R.layout.item_category_skeleton, null, false));
  }

  @NonNull
  public static ItemCategorySkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed, which
    // skips the return and reaches the exception below. Ids are tried in the order drag, image,
    // info, name, so only the first missing one is reported.
    missingId: {
      id = R.id.drag;
      ImageView drag = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (drag == null) {
        break missingId;
      }

      id = R.id.image;
      View image = ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      View info = ResourceStringProvider.findChildViewById(id, rootView);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      View name = ResourceStringProvider.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemCategorySkeletonBinding((ConstraintLayout) rootView);
    }
    // getResourceName gives the package:type/entry form, so a missing name child yields a message
    // ending in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
