/*
 * Wraps an inflated notification item whose root is a ConstraintLayout and keeps only that root.
 * inflate builds item_notification without a parent and hands it to bind, which requires icon,
 * status_switch, title and value to be found before the binding is built and throws otherwise.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNotificationBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public ItemNotificationBinding(final ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemNotificationBinding inflate(final LayoutInflater layoutInflater) {
    // With a null parent the root comes back detached, and no parent turns its own layout
    // attributes into layout params until a caller adds it to a container.
    return bind(layoutInflater.inflate(R.layout.item_notification, null, false));
  }

  public static ItemNotificationBinding bind(final View view) {
    int id;
    // Each check stores its id in id before the lookup, so breaking out leaves id at the first one
    // missing; if title is absent, the message names title even though icon and status_switch
    // passed.
    missingId: {
      if (ResourceStringProvider.findChildViewById(id = R.id.icon, view) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.status_switch, view) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.title, view) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.value, view) == null) {
        break missingId;
      }
      return new ItemNotificationBinding((ConstraintLayout) view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
