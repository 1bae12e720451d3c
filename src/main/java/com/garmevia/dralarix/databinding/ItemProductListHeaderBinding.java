/*
 * Binds a product list header: a LinearLayout root holding one NoteView. inflate builds
 * item_product_list_header without a parent. bind fails with the ID's resource name if the
 * NoteView is absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.NoteView;

import androidx.viewbinding.ViewBinding;

public final class ItemProductListHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view found under R.id.nv_auto_catalog.
   */
  @NonNull
  public final NoteView renvoZaView;

  public ItemProductListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull NoteView renvoZaView) {
    this.rootView = rootView;
    this.renvoZaView = renvoZaView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_product_list_header, null, false));
  }

  @NonNull
  public static ItemProductListHeaderBinding bind(@NonNull View rootView) {
    // Only one ID is checked, so the message can only name nv_auto_catalog.
    int id;
    missingId: {
      // The ID nv_auto_catalog does not match the field name renvoZaView. Renaming either does
      // not rename the other.
      id = R.id.nv_auto_catalog;
      // A view under this ID that is not a NoteView gives ClassCastException.
      NoteView renvoZaView = (NoteView) ResourceStringProvider.findChildViewById(id, rootView);
      if (renvoZaView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemProductListHeaderBinding((LinearLayout) rootView, renvoZaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
