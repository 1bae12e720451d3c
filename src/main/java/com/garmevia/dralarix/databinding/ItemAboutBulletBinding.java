/*
 * Binds the item_about_bullet layout, a LinearLayout root holding one TextView with id tv_text.
 * Both inflate overloads end in bind, which returns the binding or throws naming tv_text when that
 * view is absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAboutBulletBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  public ItemAboutBulletBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutBulletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with no parent, so the root takes no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and adds the view by hand afterwards, so bind always receives the
    // inflated item root. With attachToParent true, the parent's layout params are applied during
    // inflation and the root is then appended as the parent's last child.
    View root = inflater.inflate(R.layout.item_about_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutBulletBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView text = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemAboutBulletBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
