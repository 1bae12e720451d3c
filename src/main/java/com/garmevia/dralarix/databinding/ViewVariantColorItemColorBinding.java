/*
 * Wraps a colour item layout whose root is a MaterialCardView holding a chooseColor ImageView and
 * an inner MaterialCardView. bind requires both children, checked as choose_color then in_card,
 * and throws naming whichever is first absent. inflate creates the layout with no parent and binds
 * it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ViewVariantColorItemColorBinding implements ViewBinding {
  public final MaterialCardView root;

  public final ImageView chooseColor;

  public final MaterialCardView inCard;

  public ViewVariantColorItemColorBinding(MaterialCardView root, ImageView chooseColor,
      MaterialCardView inCard) {
    this.root = root;
    this.chooseColor = chooseColor;
    this.inCard = inCard;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ViewVariantColorItemColorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.choose_color;
      ImageView chooseColor = (ImageView) ResourceStringProvider.findChildViewById(R.id.choose_color, rootView);
      if (chooseColor == null) {
        break missingId;
      }

      // Resetting id before this lookup keeps the error message accurate. If choose_color exists
      // and in_card does not, the break leaves id equal to R.id.in_card.
      id = R.id.in_card;
      MaterialCardView inCard = (MaterialCardView) ResourceStringProvider.findChildViewById(R.id.in_card, rootView);
      if (inCard == null) {
        break missingId;
      }

      // rootView itself becomes the root field, so it must be a MaterialCardView or the cast
      // fails.
      return new ViewVariantColorItemColorBinding((MaterialCardView) rootView, chooseColor, inCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewVariantColorItemColorBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_variant_color_item_color, null, false));
  }
}
