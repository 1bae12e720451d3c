/*
 * Binds the fragment_auth_shop_created layout, which has a ConstraintLayout root, to its animation
 * view, store link card and store link text. inflate creates the layout unattached and delegates
 * to bind. bind requires four child ids in order and throws with the resource name of the first
 * one that is absent. textView15 must be present but is not stored in the binding.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class FragmentAuthShopCreatedBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  public final MaterialCardView cvStoreLink;

  public final TextView tvStoreLink;

  public FragmentAuthShopCreatedBinding(ConstraintLayout rootView,
      LottieAnimationView animationView, MaterialCardView cvStoreLink,
      TextView tvStoreLink) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.cvStoreLink = cvStoreLink;
    this.tvStoreLink = tvStoreLink;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so adding getRoot() to a container is up to the
   * caller.
   */
  public static FragmentAuthShopCreatedBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_auth_shop_created, null, false));
  }

  /**
   * Each lookup assigns id first, so a break leaves id naming the view that was not found.
   */
  public static FragmentAuthShopCreatedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ResourceStringProvider.findChildViewById(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cv_store_link;
      MaterialCardView cvStoreLink = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cvStoreLink == null) {
        break missingId;
      }

      // Checked only for presence. The binding has no field for it, yet bind throws if it is gone
      // from the layout.
      id = R.id.textView15;
      TextView textView15 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tv_store_link;
      TextView tvStoreLink = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvStoreLink == null) {
        break missingId;
      }

      // The root is cast here, after every lookup has passed, so a non-ConstraintLayout root
      // throws ClassCastException at this point.
      return new FragmentAuthShopCreatedBinding((ConstraintLayout) rootView, animationView,
          cvStoreLink, tvStoreLink);
    }
    // Reached only through a break. The message carries the full package:type/entry name of that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
