/*
 * Holds typed references to a LinearLayout root and its three MenuItemView children, home, orders
 * and products. inflate builds the view tree from the dialog_launch_screen_select layout with no
 * parent and passes it to bind, which finds each child and constructs the holder. getRoot hands
 * the root back for the caller to place. Binding fails with a NullPointerException that names the
 * first child ID not found.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.MenuItemView;

import androidx.viewbinding.ViewBinding;

public final class DialogLaunchScreenSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItemView home;

  @NonNull
  public final MenuItemView orders;

  @NonNull
  public final MenuItemView products;

  public DialogLaunchScreenSelectBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItemView home, @NonNull MenuItemView orders, @NonNull MenuItemView products) {
    this.rootView = rootView;
    this.home = home;
    this.orders = orders;
    this.products = products;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLaunchScreenSelectBinding inflate(
    @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached and its layout
    // attributes are not applied until the caller attaches getRoot() somewhere.
    return bind(inflater.inflate(R.layout.dialog_launch_screen_select, null, false));
  }

  @NonNull
  public static DialogLaunchScreenSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.home;
      MenuItemView home = (MenuItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (home == null) {
        break missingId;
      }

      id = R.id.orders;
      MenuItemView orders = (MenuItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (orders == null) {
        break missingId;
      }

      id = R.id.products;
      MenuItemView products = (MenuItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (products == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new DialogLaunchScreenSelectBinding((LinearLayout) rootView, home, orders, products);
    }
    // id still holds the value set before the failed lookup, so with orders absent the message
    // ends in the resource name for R.id.orders, in package:id/orders form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
