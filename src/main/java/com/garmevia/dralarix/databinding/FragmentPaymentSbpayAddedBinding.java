/*
 * Gives direct references to the widgets of the fragment_payment_sbpay_added layout. inflate
 * builds the tree with no parent and passes it to bind. bind requires three views: two
 * LottieAnimationViews and a TextView. Only animation_view is kept as a field beside the
 * ConstraintLayout root. A missing view ends in a NullPointerException that names its resource.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentSbpayAddedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Assigns the root and animation view as passed with no checks.
   */
  public FragmentPaymentSbpayAddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentSbpayAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_payment_sbpay_added, null, false));
  }

  @NonNull
  public static FragmentPaymentSbpayAddedBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ResourceStringProvider.findChildViewById(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      // This second animation view must be present for bind to succeed but is not stored.
      id = R.id.animation_view_bottom;
      LottieAnimationView animationViewBottom = (LottieAnimationView) ResourceStringProvider.findChildViewById(id, rootView);
      if (animationViewBottom == null) {
        break missingId;
      }

      // The view with ID textView15 is checked for presence only.
      id = R.id.textView15;
      TextView textView = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every required view was found.
      return new FragmentPaymentSbpayAddedBinding((ConstraintLayout) rootView, animationView);
    }
    // Produces the full package:type/entry name of the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
