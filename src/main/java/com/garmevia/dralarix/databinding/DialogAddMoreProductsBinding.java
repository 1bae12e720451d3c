/*
 * Binds a LinearLayout-rooted layout with an add button, a RecyclerView and a skip text. bind
 * looks up the three IDs in order and wraps them with the cast root when all exist. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogAddMoreProductsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton addProductButton;

  public final RecyclerView productsList;

  public final TextView skipText;

  public DialogAddMoreProductsBinding(LinearLayout rootView,
      MaterialButton addProductButton, RecyclerView productsList,
      TextView skipText) {
    this.rootView = rootView;
    this.addProductButton = addProductButton;
    this.productsList = productsList;
    this.skipText = skipText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogAddMoreProductsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_add_more_products, null, false));
  }

  public static DialogAddMoreProductsBinding bind(View rootView) {
    // id is declared unassigned. Every break path sets it first, which the compiler enforces
    // before the getResourceName call below.
    int id;
    missingId: {
      MaterialButton addProductButton;
      addProductButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.add_product, rootView);
      if (addProductButton == null) {
        // The first lookup sets id only on failure, because nothing earlier needs it.
        id = R.id.add_product;
        break missingId;
      }
      RecyclerView productsList;
      id = R.id.products;
      productsList = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.products, rootView);
      if (productsList == null) {
        break missingId;
      }
      TextView skipText;
      id = R.id.skip_for_now;
      skipText = (TextView) ResourceStringProvider.findChildViewById(R.id.skip_for_now, rootView);
      if (skipText == null) {
        break missingId;
      }
      // The root is cast here, after all lookups, so any missing child is reported before a wrong
      // root type could throw ClassCastException.
      return new DialogAddMoreProductsBinding((LinearLayout) rootView, addProductButton,
          productsList, skipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
