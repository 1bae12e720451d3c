/*
 * Binds the item_about_checkbox layout: a LinearLayout root holding one TextView found by the id
 * tv_text. inflate creates the view tree without a parent and passes it to bind, which returns the
 * binding or throws naming the id it did not find.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAboutCheckboxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  public ItemAboutCheckboxBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no layout params until the caller adds it
    // somewhere.
    return bind(inflater.inflate(R.layout.item_about_checkbox, null, false));
  }

  @NonNull
  public static ItemAboutCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // tv_text is the only id checked, so when the break leaves this block, a failure always names
    // it.
    missingId: {
      id = R.id.tv_text;
      TextView text = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (text == null) {
        break missingId;
      }

      return new ItemAboutCheckboxBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
