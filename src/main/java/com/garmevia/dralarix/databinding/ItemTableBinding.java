/*
 * Wraps the MaterialCardView root of R.layout.item_table with its status SwitchMaterial and two
 * TextViews, tableName and tvQrCode. Both inflate overloads inflate without attaching and pass the
 * root to bind. bind requires four children, iv_settings, status_switch, table_name and tv_qr_code
 * in that order, and throws NullPointerException naming the first one absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class ItemTableBinding implements ViewBinding {
  /**
   * The root view itself is the card, so getRoot returns the MaterialCardView.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final SwitchMaterial statusSwitch;

  @NonNull
  public final TextView tableName;

  @NonNull
  public final TextView tvQrCode;

  public ItemTableBinding(@NonNull MaterialCardView rootView, @NonNull SwitchMaterial statusSwitch,
      @NonNull TextView tableName, @NonNull TextView tvQrCode) {
    this.rootView = rootView;
    this.statusSwitch = statusSwitch;
    this.tableName = tableName;
    this.tvQrCode = tvQrCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the card without parent LayoutParams and unattached.
    return bind(inflater.inflate(R.layout.item_table, null, false));
  }

  @NonNull
  public static ItemTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_table, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // iv_settings must exist for bind to succeed; if it is missing, id stays R.id.iv_settings
      // and no later child is looked up.
      id = R.id.iv_settings;
      ImageView ivSettings = ResourceStringProvider.findChildViewById(id, rootView);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchMaterial statusSwitch = ResourceStringProvider.findChildViewById(id, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.table_name;
      TextView tableName = ResourceStringProvider.findChildViewById(id, rootView);
      if (tableName == null) {
        break missingId;
      }

      id = R.id.tv_qr_code;
      TextView tvQrCode = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvQrCode == null) {
        break missingId;
      }

      // A root of any type other than MaterialCardView throws ClassCastException here.
      return new ItemTableBinding((MaterialCardView) rootView, statusSwitch, tableName, tvQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
