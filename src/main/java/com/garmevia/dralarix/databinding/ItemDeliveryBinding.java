/*
 * Binds the item_delivery layout, exposing an ImageView, two TextViews and a SwitchMaterial under
 * a LinearLayout root. inflate builds the tree and may add it to a parent, then bind resolves the
 * four children and passes them to the constructor. The constructor's parameters put icon before
 * the root and title before the switch. Any child missing from the tree makes bind throw a
 * NullPointerException that names its id.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class ItemDeliveryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView price;

  @NonNull
  public final SwitchMaterial statusSwitch;

  @NonNull
  public final TextView title;

  /**
   * Parameter order differs from field order: icon, root, price, title, statusSwitch. Callers must
   * follow it exactly, since price and title share a type and would still compile if swapped.
   */
  public ItemDeliveryBinding(@NonNull ImageView icon, @NonNull LinearLayout rootView,
      @NonNull TextView price, @NonNull TextView title, @NonNull SwitchMaterial statusSwitch) {
    this.rootView = rootView;
    this.icon = icon;
    this.price = price;
    this.statusSwitch = statusSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and addView below attaches. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is icon, price, status_switch, title, which is not the constructor's argument
    // order.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (price == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchMaterial statusSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The root goes second and title before statusSwitch, to match the constructor's parameters.
      return new ItemDeliveryBinding(icon, (LinearLayout) rootView, price, title, statusSwitch);
    }
    // Reached only through a break, with id set to the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
