/*
 * Binds the item_s_delivery_provider layout to a logo image, a RecyclerView of rates, a status
 * switch and two text views for about and provider text, all under a ConstraintLayout root. The
 * short inflate delegates to the parent-aware one with no parent. That one inflates, attaches only
 * on request and calls bind. bind resolves five ids in order and either returns a fully populated
 * binding or throws with the first missing id.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class ItemSDeliveryProviderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView logo;

  public final RecyclerView rates;

  public final SwitchMaterial statusSwitch;

  public final TextView about;

  public final TextView provider;

  public ItemSDeliveryProviderBinding(ConstraintLayout rootView, ShapeableImageView logo,
      RecyclerView rates, SwitchMaterial statusSwitch,
      TextView about, TextView provider) {
    this.rootView = rootView;
    this.logo = logo;
    this.rates = rates;
    this.statusSwitch = statusSwitch;
    this.about = about;
    this.provider = provider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSDeliveryProviderBinding inflate(LayoutInflater inflater) {
    // Delegating keeps a single inflate-and-bind path; with parent null and the flag false, the
    // addView branch is not entered.
    return inflate(inflater, null, false);
  }

  public static ItemSDeliveryProviderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_s_delivery_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSDeliveryProviderBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ShapeableImageView logo = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rv_rates;
      // rates is exposed as the RecyclerView itself; this binding sets no adapter or layout
      // manager, so those are left to the caller.
      RecyclerView rates = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (rates == null) {
        break missingId;
      }

      id = R.id.switch_status;
      // switch_status is stored as statusSwitch; only its presence and type are checked here, not
      // its checked state.
      SwitchMaterial statusSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView about = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (about == null) {
        break missingId;
      }

      id = R.id.tv_provider;
      TextView provider = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (provider == null) {
        break missingId;
      }

      // Argument order must match the constructor: logo, rates, statusSwitch, about, provider.
      // Swapping the two TextViews would still compile but fill the wrong fields.
      return new ItemSDeliveryProviderBinding((ConstraintLayout) rootView, logo, rates,
          statusSwitch, about, provider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
