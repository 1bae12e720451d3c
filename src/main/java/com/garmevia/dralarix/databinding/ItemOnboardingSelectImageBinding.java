/*
 * Binds an onboarding image item whose ConstraintLayout root is the only view kept; bind first
 * checks that an image child is present.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemOnboardingSelectImageBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public ItemOnboardingSelectImageBinding(final ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemOnboardingSelectImageBinding inflate(final LayoutInflater layoutInflater) {
    return bind(layoutInflater.inflate(R.layout.item_onboarding_select_image, null, false));
  }

  public static ItemOnboardingSelectImageBinding bind(final View view) {
    int id;
    missingId: {
      if (ResourceStringProvider.findChildViewById(id = R.id.image, view) == null) {
        break missingId;
      }
      // The root is cast, so a layout whose top element is not a ConstraintLayout fails here with
      // a ClassCastException rather than with the missing-view message.
      return new ItemOnboardingSelectImageBinding((ConstraintLayout) view);
    }
    // Reached only when the image lookup returns null; the id set just before that lookup supplies
    // the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
