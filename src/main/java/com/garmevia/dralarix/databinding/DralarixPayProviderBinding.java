/*
 * Binds a provider card layout holding a connect button, a logo image and a text view. inflate
 * passes a freshly inflated, parentless root to bind. bind checks btn_connect, logo and textView3
 * in that order and throws NullPointerException naming the first that is absent. Only the button
 * is kept, and the root is cast to MaterialCardView.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the dralarix_pay_provider layout. Only btnConnect is exposed, while logo and textView3
 * are checked but not kept.
 */
public final class DralarixPayProviderBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final MaterialButton btnConnect;

  public DralarixPayProviderBinding(MaterialCardView rootView,
      MaterialButton btnConnect) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DralarixPayProviderBinding inflate(LayoutInflater inflater) {
    // There is no overload that takes a parent, so a caller adding the root to a container must
    // set its LayoutParams.
    return bind(inflater.inflate(R.layout.dralarix_pay_provider, null, false));
  }

  public static DralarixPayProviderBinding bind(View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_connect;
      MaterialButton btnConnect = ResourceStringProvider.findChildViewById(R.id.btn_connect, rootView);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ResourceStringProvider.findChildViewById(R.id.logo, rootView);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ResourceStringProvider.findChildViewById(R.id.textView3, rootView);
      if (textView3 == null) {
        break missingId;
      }

      // The cast happens only after all three lookups, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new DralarixPayProviderBinding((MaterialCardView) rootView, btnConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
