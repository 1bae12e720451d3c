/*
 * Binds a payment method row: a LinearLayout root holding an icon, a name text and a status
 * switch. Either inflate builds the row from item_payment_method and passes it to bind. bind
 * fetches the three children in order and stops at the first one that is absent. Otherwise the
 * binding holds final references to all three.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwitchMaterial status;

  /**
   * Parameter order is icon, root, name, status, and bind passes them in that order.
   */
  public ItemPaymentMethodBinding(@NonNull ImageView icon, @NonNull LinearLayout rootView,
      @NonNull TextView name, @NonNull SwitchMaterial status) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, and unlike the overload below, nothing is attached.
    return bind(inflater.inflate(R.layout.item_payment_method, null, false));
  }

  /**
   * As a generated binding's inflate: the root is added to parent when attachToParent is true.
   */
  public static ItemPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams, and attaching is done by hand
    // below. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Required children are checked in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.icon;
      // The cast assumes the child with this ID is an ImageView; any other type gives
      // ClassCastException rather than the missing-view message.
      ImageView icon = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      SwitchMaterial status = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      return new ItemPaymentMethodBinding(icon, (LinearLayout) rootView, name, status);
    }
    // id is the last one assigned before the break; for example it is R.id.status when icon and
    // name were found but status was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
