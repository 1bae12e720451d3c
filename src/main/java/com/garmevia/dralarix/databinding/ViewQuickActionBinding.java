/*
 * Gives typed access to the quick action layout: its root LinearLayout, the icon, a FrameLayout
 * named icon_bg and the title. bind checks the ids in the order icon, icon_bg, title and stops at
 * the first lookup that returns null. inflate creates the layout without a parent and hands it to
 * bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewQuickActionBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView icon;

  public final FrameLayout iconBg;

  public final TextView title;

  public ViewQuickActionBinding(LinearLayout root, ImageView icon, FrameLayout iconBg,
      TextView title) {
    this.root = root;
    this.icon = icon;
    this.iconBg = iconBg;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ViewQuickActionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ResourceStringProvider.findChildViewById(R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      // If icon was found but this lookup fails, id still holds R.id.icon_bg when control leaves
      // the block, so the exception names icon_bg rather than icon.
      id = R.id.icon_bg;
      FrameLayout iconBg = (FrameLayout) ResourceStringProvider.findChildViewById(R.id.icon_bg, rootView);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ResourceStringProvider.findChildViewById(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewQuickActionBinding((LinearLayout) rootView, icon, iconBg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewQuickActionBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_quick_action, null, false));
  }
}
