/*
 * Binds the dialog_new_delivery_providers layout, a LinearLayout root with one required
 * MaterialButton, btn_update_address. inflate creates the tree without a parent and passes it to
 * bind. bind finds the button, throws a NullPointerException naming its ID when it is absent, and
 * otherwise wraps the root and the button.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogNewDeliveryProvidersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUpdateAddress;

  public DialogNewDeliveryProvidersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnUpdateAddress) {
    this.rootView = rootView;
    this.btnUpdateAddress = btnUpdateAddress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewDeliveryProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not applied, so the caller decides how
    // getRoot() is sized when it attaches it.
    return bind(inflater.inflate(R.layout.dialog_new_delivery_providers, null, false));
  }

  @NonNull
  public static DialogNewDeliveryProvidersBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing it is reported by name.
    int id;
    missingId: {
      id = R.id.btn_update_address;
      MaterialButton btnUpdateAddress =
          (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnUpdateAddress == null) {
        break missingId;
      }

      // Only the button is checked; a root that is not a LinearLayout fails at this cast with
      // ClassCastException.
      return new DialogNewDeliveryProvidersBinding((LinearLayout) rootView, btnUpdateAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
