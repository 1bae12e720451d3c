/*
 * Binds the order list header, a LinearLayout root holding one NoteView with the id
 * nv_connect_printer. inflate loads item_order_header with no parent, and bind casts the found
 * view to NoteView, throwing a NullPointerException naming the id when the lookup returns null.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.NoteView;

import androidx.viewbinding.ViewBinding;

public final class ItemOrderHeaderBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final NoteView nvConnectPrinter;

  public ItemOrderHeaderBinding(final LinearLayout rootLayout,
      final NoteView nvConnectPrinter) {
    this.rootLayout = rootLayout;
    this.nvConnectPrinter = nvConnectPrinter;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemOrderHeaderBinding inflate(final LayoutInflater layoutInflater) {
    return bind(layoutInflater.inflate(R.layout.item_order_header, null, false));
  }

  public static ItemOrderHeaderBinding bind(final View view) {
    int id;
    missingId: {
      final NoteView nvConnectPrinter;
      if ((nvConnectPrinter = (NoteView) ResourceStringProvider.findChildViewById(id = R.id.nv_connect_printer, view)) == null) {
        break missingId;
      }
      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemOrderHeaderBinding((LinearLayout) view, nvConnectPrinter);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
