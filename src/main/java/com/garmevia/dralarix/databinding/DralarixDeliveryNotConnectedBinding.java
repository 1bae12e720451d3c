/*
 * Binds the views of a card layout that holds a connect button and a flex container, either by
 * inflating the layout or by checking an existing view tree. Both inflate overloads funnel into
 * bind. bind looks up five ids in a fixed order and stops at the first lookup that yields null,
 * then throws with that id's resource name. Only when all five exist is the root cast to
 * MaterialCardView and the binding built.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the dralarix_delivery_not_connected layout. Only the button and the provider container
 * are exposed, and the root must be a MaterialCardView.
 */
public final class DralarixDeliveryNotConnectedBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final MaterialButton btnConnect;

  public final FlexboxLayout flexProviders;

  public DralarixDeliveryNotConnectedBinding(MaterialCardView rootView,
      MaterialButton btnConnect, FlexboxLayout flexProviders) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.flexProviders = flexProviders;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DralarixDeliveryNotConnectedBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's own layout attributes from XML are not applied, so a caller
    // adding the root elsewhere must supply LayoutParams.
    return bind(inflater.inflate(R.layout.dralarix_delivery_not_connected, null, false));
  }

  /** Inflated unattached so the parent only supplies LayoutParams; added to it when attachToParent. */
  public static DralarixDeliveryNotConnectedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dralarix_delivery_not_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DralarixDeliveryNotConnectedBinding bind(View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_connect;
      MaterialButton btnConnect = ResourceStringProvider.findChildViewById(R.id.btn_connect, rootView);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.flex_providers;
      FlexboxLayout flexProviders = ResourceStringProvider.findChildViewById(R.id.flex_providers, rootView);
      if (flexProviders == null) {
        break missingId;
      }

      // The two guidelines and textView3 are required but dropped after the check. If guideline55
      // and textView3 are both absent, the message names guideline55 because it is checked first.
      id = R.id.guideline55;
      Guideline guideline55 = ResourceStringProvider.findChildViewById(R.id.guideline55, rootView);
      if (guideline55 == null) {
        break missingId;
      }

      id = R.id.guideline70;
      Guideline guideline70 = ResourceStringProvider.findChildViewById(R.id.guideline70, rootView);
      if (guideline70 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ResourceStringProvider.findChildViewById(R.id.textView3, rootView);
      if (textView3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a MaterialCardView, even though
      // every child was found.
      return new DralarixDeliveryNotConnectedBinding((MaterialCardView) rootView, btnConnect,
          flexProviders);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in
    // id/btn_connect when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
