/*
 * Wraps the root LinearLayout of R.layout.layout_setting with description and title TextViews and
 * an icon ImageView. bind looks up description and icon, casts the root, then looks up title, and
 * throws NullPointerException naming the first absent id.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public LayoutSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root is unattached and has no parent LayoutParams.
    return bind(inflater.inflate(R.layout.layout_setting, null, false));
  }

  @NonNull
  public static LayoutSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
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

      // The cast sits between lookups: a root that is not a LinearLayout throws ClassCastException
      // here once description and icon are found, even if title is also missing, instead of the
      // missing-id exception.
      LinearLayout tile = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ResourceStringProvider.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // tile is the same object as rootView, already cast.
      return new LayoutSettingBinding(tile, description, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
