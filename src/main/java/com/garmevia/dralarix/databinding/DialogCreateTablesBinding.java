/*
 * Wraps the dialog_create_tables view tree, exposing the enable button and a
 * HorizontalNumberPicker under a LinearLayout root. inflate creates the tree without a parent and
 * passes it to bind, which requires both IDs in order and throws naming the first one absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.HorizontalNumberPicker;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogCreateTablesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnEnable;

  public final HorizontalNumberPicker tableQuantity;

  public DialogCreateTablesBinding(LinearLayout rootView,
      MaterialButton btnEnable, HorizontalNumberPicker tableQuantity) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.tableQuantity = tableQuantity;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogCreateTablesBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_create_tables, null, false));
  }

  public static DialogCreateTablesBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out before the return, leaving id on the missing ID.
    missingId: {
      id = R.id.btn_enable;
      MaterialButton btnEnable = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.table_quantity;
      HorizontalNumberPicker tableQuantity =
          (HorizontalNumberPicker) ResourceStringProvider.findChildViewById(id, rootView);
      if (tableQuantity == null) {
        break missingId;
      }

      // Both found views are kept; the root cast follows the lookups, so a root of another type
      // throws ClassCastException.
      return new DialogCreateTablesBinding((LinearLayout) rootView, btnEnable, tableQuantity);
    }
    // For example, if table_quantity is missing the message ends in id/table_quantity; if
    // btn_enable is also missing, only btn_enable is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
