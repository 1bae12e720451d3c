/*
 * Binds the item_modifier row, a ConstraintLayout with a delete ImageButton, the iv_drag
 * ImageView, an additional-price TextView and a title TextView. bind requires all four ids in that
 * order and throws on the first absent one. iv_drag is only checked, while the other three become
 * fields. The one-argument inflate forwards with a null parent and no attaching, so both paths
 * share one inflate-then-bind sequence.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a ConstraintLayout. */
public final class ItemModifierBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageButton deleteButton;

  public final TextView additionalPrice;

  public final TextView title;

  public ItemModifierBinding(ConstraintLayout root, ImageButton deleteButton,
      TextView additionalPrice, TextView title) {
    this.root = root;
    this.deleteButton = deleteButton;
    this.additionalPrice = additionalPrice;
    this.title = title;
  }

  public static ItemModifierBinding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that came back
      // null. If btn_delete and iv_drag are present but tv_additional_price is missing, the
      // message carries the resource name of R.id.tv_additional_price.
      id = R.id.btn_delete;
      ImageButton btnDelete = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.tv_additional_price;
      TextView tvAdditionalPrice = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvAdditionalPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemModifierBinding((ConstraintLayout) rootView, btnDelete, tvAdditionalPrice,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemModifierBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemModifierBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach stays false so the returned view is the row that bind needs, not parent. parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
