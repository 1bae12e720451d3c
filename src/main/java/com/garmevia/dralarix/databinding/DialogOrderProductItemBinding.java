/*
 * Turns the order product item layout into an object holding its ConstraintLayout root plus nine
 * child views: two cards, an image, a remove control and text views for name, subtitle, price,
 * quantity and modifiers. inflate builds the tree and passes its root to bind, which looks up
 * every child by ID in a fixed order. Once all are found, bind calls the constructor, which only
 * stores them. The first missing ID aborts binding with a NullPointerException naming it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class DialogOrderProductItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the btn_remove element must be a TextView or subclass, or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvModifiers;

  public DialogOrderProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRemove, @NonNull CardView cardView, @NonNull CardView cardView2,
      @NonNull ShapeableImageView image, @NonNull TextView name, @NonNull TextView price,
      @NonNull TextView quantity, @NonNull TextView subtitle, @NonNull TextView tvModifiers) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.image = image;
    this.name = name;
    this.price = price;
    this.quantity = quantity;
    this.subtitle = subtitle;
    this.tvModifiers = tvModifiers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned view is the layout root itself and has no layout params
    // from a container yet.
    return bind(inflater.inflate(R.layout.dialog_order_product_item, null, false));
  }

  @NonNull
  public static DialogOrderProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block to the throw below, leaving id set to the
    // ID that failed.
    missingId: {
      id = R.id.btn_remove;
      TextView btnRemove = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = (CardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (price == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_modifiers;
      TextView tvModifiers = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvModifiers == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine lookups pass, so a missing child is
      // reported before a wrong root type.
      return new DialogOrderProductItemBinding((ConstraintLayout) rootView, btnRemove, cardView,
          cardView2, image, name, price, quantity, subtitle, tvModifiers);
    }
    // For a missing price view, id is R.id.price and the message names it as package:id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
