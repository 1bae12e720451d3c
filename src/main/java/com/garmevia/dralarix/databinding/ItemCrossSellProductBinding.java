/*
 * Holds typed references to the five children of the item_cross_sell_product layout plus its
 * ConstraintLayout root. Callers get one through inflate, which creates the tree and may attach it
 * to a parent, or through bind on an existing tree. bind looks up the children in a fixed order
 * and either returns a complete binding or throws, naming the first id it could not find.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemCrossSellProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Arguments are stored as given with no checks; bind is the path that guarantees each one is
   * non-null.
   */
  public ItemCrossSellProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnRemove, @NonNull ShapeableImageView image, @NonNull ImageView ivDrag,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.image = image;
    this.ivDrag = ivDrag;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrossSellProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrossSellProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so parent can be null when attachToParent is
    // false. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_cross_sell_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrossSellProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_remove, image, iv_drag, tv_name, tv_status. With both iv_drag and
    // tv_status missing, the block breaks at iv_drag and only that id is reported.
    missingId: {
      id = R.id.btn_remove;
      ImageButton btnRemove = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.image;
      // The image view must be a ShapeableImageView or this cast throws ClassCastException. A null
      // result passes the cast, since casting null always succeeds, and reaches the break instead.
      ShapeableImageView image = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // Argument order matches the constructor: the root first, then the children in lookup order.
      return new ItemCrossSellProductBinding((ConstraintLayout) rootView, btnRemove, image, ivDrag,
          tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
