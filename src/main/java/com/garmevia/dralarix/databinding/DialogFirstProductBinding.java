/*
 * Binds the dialog_first_product layout, exposing the add-one-more and open-in-online-store
 * buttons, the product image and the price text. inflate inflates the layout with no parent and
 * delegates to bind, which resolves five IDs in order and throws naming the first one missing.
 * frame_card is among the required IDs but is not kept, so the binding has four child fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class DialogFirstProductBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton addOneMore;

  public final ImageView image;

  public final MaterialButton openInOnlineStore;

  public final TextView price;

  /**
   * Both MaterialButton parameters are positional, so addOneMore must come before
   * openInOnlineStore, exactly as bind passes them; swapping them still compiles.
   */
  public DialogFirstProductBinding(LinearLayout rootView,
      MaterialButton addOneMore, ImageView image,
      MaterialButton openInOnlineStore, TextView price) {
    this.rootView = rootView;
    this.addOneMore = addOneMore;
    this.image = image;
    this.openInOnlineStore = openInOnlineStore;
    this.price = price;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogFirstProductBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_first_product, null, false));
  }

  public static DialogFirstProductBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.add_one_more;
      MaterialButton addOneMore = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (addOneMore == null) {
        break missingId;
      }

      // The card is checked only so that a layout lacking frame_card fails here; the reference is
      // dropped afterwards.
      id = R.id.frame_card;
      MaterialCardView frameCard = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (frameCard == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.open_in_online_store;
      MaterialButton openInOnlineStore = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (openInOnlineStore == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (price == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException even
      // when every child lookup succeeded.
      return new DialogFirstProductBinding((LinearLayout) rootView, addOneMore, image,
          openInOnlineStore, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
