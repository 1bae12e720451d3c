/*
 * Binds the status view layout: a root LinearLayout with a status TextView and a MaterialCardView
 * exposed as statusIconColor. bind looks up status, status_icon and status_icon_color in that
 * order. The first one missing ends the search with a NullPointerException naming its id. inflate
 * builds the layout without a parent, so the caller must attach the root to a container.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ViewStatusViewBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView status;

  public final MaterialCardView statusIconColor;

  public ViewStatusViewBinding(LinearLayout root, TextView status,
      MaterialCardView statusIconColor) {
    this.root = root;
    this.status = status;
    this.statusIconColor = statusIconColor;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ViewStatusViewBinding bind(View rootView) {
    int id;
    // All three lookups run before anything is constructed, so a binding is never created with a
    // null field.
    missingId: {
      id = R.id.status;
      TextView status = (TextView) ResourceStringProvider.findChildViewById(R.id.status, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_icon;
      FrameLayout statusIcon = (FrameLayout) ResourceStringProvider.findChildViewById(R.id.status_icon, rootView);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_icon_color;
      MaterialCardView statusIconColor = (MaterialCardView) ResourceStringProvider.findChildViewById(R.id.status_icon_color, rootView);
      if (statusIconColor == null) {
        break missingId;
      }

      return new ViewStatusViewBinding((LinearLayout) rootView, status, statusIconColor);
    }
    // The name has the form package:type/entry, for example "com.garmevia.dralarix:id/status_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewStatusViewBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a container, so its layout_
    // attributes take effect only once it is added somewhere with suitable params.
    return bind(inflater.inflate(R.layout.view_status_view, null, false));
  }
}
