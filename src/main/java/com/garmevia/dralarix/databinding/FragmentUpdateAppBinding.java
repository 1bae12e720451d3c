/*
 * Binds the fragment_update_app layout, keeping only its btn_later and btn_update views. bind
 * requires four ids to exist under the root and throws a NullPointerException naming the first one
 * not found; the two featureUnavailable text views are checked but not stored.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentUpdateAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btn_later is bound as a plain TextView, so only TextView members are available on it, unlike
   * the MaterialButton held in updateButton.
   */
  @NonNull
  public final TextView laterButton;

  @NonNull
  public final MaterialButton updateButton;

  public FragmentUpdateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView laterButton, @NonNull MaterialButton updateButton) {
    this.rootView = rootView;
    this.laterButton = laterButton;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_update_app, null, false));
  }

  @NonNull
  public static FragmentUpdateAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view is reported by its resource name.
    int id;
    // Reaching the end of this block through a break means a view was missing, and id then holds
    // its id; if only btn_update is absent, that is the one named.
    missingId: {
      id = R.id.btn_later;
      TextView laterButton = (TextView) ResourceStringProvider.findChildViewById(R.id.btn_later, rootView);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.btn_update;
      MaterialButton updateButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_update, rootView);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.featureUnavailableDescription;
      TextView featureUnavailableDescription = (TextView) ResourceStringProvider.findChildViewById(R.id.featureUnavailableDescription, rootView);
      if (featureUnavailableDescription == null) {
        break missingId;
      }

      id = R.id.featureUnavailableTitle;
      TextView featureUnavailableTitle = (TextView) ResourceStringProvider.findChildViewById(R.id.featureUnavailableTitle, rootView);
      if (featureUnavailableTitle == null) {
        break missingId;
      }

      // Unlike the other roots here, this one is cast to ConstraintLayout, and only after all four
      // checks pass.
      return new FragmentUpdateAppBinding((ConstraintLayout) rootView, laterButton, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
