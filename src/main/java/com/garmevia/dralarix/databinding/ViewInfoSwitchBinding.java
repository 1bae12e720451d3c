/*
 * Binds an existing view tree containing two text views and a SwitchCompat. There is no inflate
 * method, so a caller supplies the root. bind requires switch_description, switch_text and
 * switch_view in that order and throws NullPointerException naming the first that is absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewInfoSwitchBinding implements ViewBinding {
  /**
   * Kept as plain View and never cast, so the root may be of any view class.
   */
  public final View rootView;

  public final TextView switchDescription;

  public final TextView switchText;

  public final SwitchCompat switchView;

  public ViewInfoSwitchBinding(View rootView, TextView switchDescription,
      TextView switchText, SwitchCompat switchView) {
    this.rootView = rootView;
    this.switchDescription = switchDescription;
    this.switchText = switchText;
    this.switchView = switchView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewInfoSwitchBinding bind(View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    missingId: {
      id = R.id.switch_description;
      TextView switchDescription = ResourceStringProvider.findChildViewById(R.id.switch_description, rootView);
      if (switchDescription == null) {
        break missingId;
      }

      id = R.id.switch_text;
      TextView switchText = ResourceStringProvider.findChildViewById(R.id.switch_text, rootView);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchCompat switchView = ResourceStringProvider.findChildViewById(R.id.switch_view, rootView);
      if (switchView == null) {
        break missingId;
      }

      // All three children are kept, so each one is reachable through the binding.
      return new ViewInfoSwitchBinding(rootView, switchDescription, switchText, switchView);
    }
    // When switch_text is missing, switch_view is never looked up, and the message names
    // switch_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
