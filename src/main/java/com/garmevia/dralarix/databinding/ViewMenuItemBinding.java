/*
 * Binds a menu item layout rooted in a ConstraintLayout, with a title, a description, an icon and
 * a FrameLayout. inflate builds the layout without a parent and calls bind. bind requires
 * description, icon, icon_background and title in that order and throws NullPointerException
 * naming the first missing one. When all four resolve, each is kept in a field and the root is
 * cast.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewMenuItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView description;

  public final ImageView icon;

  public final FrameLayout iconBackground;

  public final TextView title;

  public ViewMenuItemBinding(ConstraintLayout rootView, TextView description,
      ImageView icon, FrameLayout iconBackground, TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewMenuItemBinding inflate(LayoutInflater inflater) {
    // There is no overload with a parent, so root layout attributes from XML are not applied, and
    // the caller adding the view supplies LayoutParams.
    return bind(inflater.inflate(R.layout.view_menu_item, null, false));
  }

  public static ViewMenuItemBinding bind(View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ResourceStringProvider.findChildViewById(R.id.description, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ResourceStringProvider.findChildViewById(R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      // The field iconBackground holds the view with id icon_background, so a failure here reports
      // icon_background.
      id = R.id.icon_background;
      FrameLayout iconBackground = ResourceStringProvider.findChildViewById(R.id.icon_background, rootView);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ResourceStringProvider.findChildViewById(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new ViewMenuItemBinding((ConstraintLayout) rootView, description, icon, iconBackground,
          title);
    }
    // If icon_background and title are both missing, the message names icon_background, as it is
    // checked third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
