/*
 * Binds the item_bank layout: a ConstraintLayout root with an icon (iv_icon) and a title
 * (tv_title). Both inflate overloads inflate R.layout.item_bank and pass the root to bind. bind
 * looks up the two children in that order and throws naming the first one it cannot find.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemBankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final TextView titleText;

  public ItemBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, unlike the overload below, so the root has no layout params taken
    // from a container.
    return bind(inflater.inflate(R.layout.item_bank, null, false));
  }

  /**
   * As a generated binding's inflate: the root is added to parent when attachToParent is true.
   */
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params from it,
    // while the returned view is still the item root. Attaching is then done by addView, so bind
    // gets the item root and not the parent.
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup. If iv_icon is found and tv_title is not, the exception
    // names tv_title.
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView iconImage = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after both children have been found.
      return new ItemBankBinding((ConstraintLayout) rootView, iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
