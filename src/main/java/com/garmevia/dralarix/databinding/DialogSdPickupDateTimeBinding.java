/*
 * Binds the pickup date and time dialog: a done button and two NumberPickers, stored from np_date
 * and np_time, under a LinearLayout root. bind looks up the three ids in order and throws naming
 * the first one missing. inflate creates the tree from the layout and binds it in one step.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogSdPickupDateTimeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton doneButton;

  public final NumberPicker datePicker;

  public final NumberPicker timePicker;

  public DialogSdPickupDateTimeBinding(final LinearLayout rootView,
      final MaterialButton doneButton, final NumberPicker datePicker,
      final NumberPicker timePicker) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.datePicker = datePicker;
    this.timePicker = timePicker;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * No app bar or toolbar is required here, and every view that is looked up is kept in the
   * holder.
   */
  public static DialogSdPickupDateTimeBinding bind(final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_done;
      // A view under btn_done that is not a MaterialButton fails the cast before the null check is
      // reached.
      MaterialButton doneButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.np_date;
      NumberPicker datePicker = (NumberPicker) ResourceStringProvider.findChildViewById(id, rootView);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.np_time;
      NumberPicker timePicker = (NumberPicker) ResourceStringProvider.findChildViewById(id, rootView);
      if (timePicker == null) {
        break missingId;
      }

      return new DialogSdPickupDateTimeBinding((LinearLayout) rootView, doneButton, datePicker,
          timePicker);
    }
    // If every view is missing, the message names btn_done, because that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogSdPickupDateTimeBinding inflate(final LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller adds the root.
    return bind(inflater.inflate(R.layout.dialog_sd_pickup_date_time, null, false));
  }
}
