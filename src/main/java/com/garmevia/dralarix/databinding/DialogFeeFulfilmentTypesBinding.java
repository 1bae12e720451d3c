/*
 * Exposes the root LinearLayout and the chip group of the dialog_fee_fulfilment_types layout;
 * inflate inflates the layout without a parent and calls bind, which requires chip_group to exist.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class DialogFeeFulfilmentTypesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ChipGroup chipGroup;

  public DialogFeeFulfilmentTypesBinding(LinearLayout rootView,
      ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogFeeFulfilmentTypesBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_fee_fulfilment_types, null, false));
  }

  public static DialogFeeFulfilmentTypesBinding bind(View rootView) {
    int id;
    missingId: {
      // chip_group is the single required child; if the lookup returns null, control leaves the
      // block and the exception names this ID.
      id = R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (chipGroup == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means the layout's root must be that type or a subclass,
      // or this line throws ClassCastException.
      return new DialogFeeFulfilmentTypesBinding((LinearLayout) rootView, chipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
