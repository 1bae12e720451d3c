/*
 * Binds the item_bluetooth_printer layout: a ConstraintLayout root with a connect button, a
 * description text and a title text. Each inflate path inflates R.layout.item_bluetooth_printer
 * and calls bind, which checks btn_connect, tv_description and tv_title in that order. The first
 * one not found stops the search, and its resource name goes into the thrown NullPointerException.
 * When all three are found, they are stored with the root in the final fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ItemBluetoothPrinterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton connectButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  public ItemBluetoothPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton connectButton, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no layout params from a
    // container.
    return bind(inflater.inflate(R.layout.item_bluetooth_printer, null, false));
  }

  @NonNull
  public static ItemBluetoothPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is appended as parent's last child after inflation. The
    // binding still wraps the item root, not the parent.
    View root = inflater.inflate(R.layout.item_bluetooth_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothPrinterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if btn_connect and tv_description are found but tv_title is not, id is tv_title
    // when the break runs, so the message names tv_title.
    missingId: {
      id = R.id.btn_connect;
      MaterialButton connectButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      return new ItemBluetoothPrinterBinding((ConstraintLayout) rootView, connectButton,
          descriptionText, titleText);
    }
    // Resolves the failing numeric id to its resource name, so the message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
