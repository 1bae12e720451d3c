/*
 * Wraps the root LinearLayout of R.layout.item_tax with its icon ImageView, title and description
 * TextViews and a status SwitchMaterial. Both inflate overloads inflate without attaching and call
 * bind, which looks up description, icon, status_switch and title in that order and throws
 * NullPointerException naming the first one absent.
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

public final class ItemTaxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchMaterial statusSwitch;

  @NonNull
  public final TextView title;

  /**
   * The constructor takes icon first and rootView second, an order unlike the fields; bind passes
   * arguments in exactly this order, so any other caller must match it.
   */
  public ItemTaxBinding(@NonNull ImageView icon, @NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView title,
      @NonNull SwitchMaterial statusSwitch) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.statusSwitch = statusSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no parent LayoutParams and stays unattached.
    return bind(inflater.inflate(R.layout.item_tax, null, false));
  }

  @NonNull
  public static ItemTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tax, parent, false);
    // A null parent together with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // The break leaves id at the failing child; for example, if description and icon are found but
    // status_switch is not, the message names status_switch.
    missingId: {
      id = R.id.description;
      TextView description = ResourceStringProvider.findChildViewById(id, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ResourceStringProvider.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchMaterial statusSwitch = ResourceStringProvider.findChildViewById(id, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ResourceStringProvider.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new ItemTaxBinding(icon, (LinearLayout) rootView, description, title, statusSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
