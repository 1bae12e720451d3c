/*
 * Wraps the colour popup layout, a MaterialCardView root containing the RecyclerView with id
 * rv_colors, which is exposed as colorList. With only one required child, bind either returns the
 * binding or throws a NullPointerException naming rv_colors.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ViewVariantColorPopupBinding implements ViewBinding {
  public final MaterialCardView root;

  public final RecyclerView colorList;

  public ViewVariantColorPopupBinding(MaterialCardView root, RecyclerView colorList) {
    this.root = root;
    this.colorList = colorList;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ViewVariantColorPopupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv_colors;
      RecyclerView colorList = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.rv_colors, rootView);
      if (colorList == null) {
        break missingId;
      }

      return new ViewVariantColorPopupBinding((MaterialCardView) rootView, colorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is inflated with no parent and is not attached, so the caller must add getRoot() to
   * a container before it can be shown.
   */
  public static ViewVariantColorPopupBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_variant_color_popup, null, false));
  }
}
