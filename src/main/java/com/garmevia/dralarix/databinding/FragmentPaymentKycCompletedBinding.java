/*
 * Binds the KYC-completed screen, keeping the ConstraintLayout root and its Lottie animation view.
 * bind requires animation_view and textView15 and then casts the root; inflate builds the layout
 * with no parent and hands it to bind.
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

public final class FragmentPaymentKycCompletedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  public FragmentPaymentKycCompletedBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPaymentKycCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_payment_kyc_completed, null, false));
  }

  @NonNull
  public static FragmentPaymentKycCompletedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ResourceStringProvider.findChildViewById(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      // This is a presence check only: the text view is not stored, yet removing it makes bind
      // throw a NullPointerException naming textView15.
      id = R.id.textView15;
      TextView textView15 = ResourceStringProvider.findChildViewById(id, rootView);
      if (textView15 == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a missing view is reported before a wrong root
      // type could raise ClassCastException.
      return new FragmentPaymentKycCompletedBinding((ConstraintLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
