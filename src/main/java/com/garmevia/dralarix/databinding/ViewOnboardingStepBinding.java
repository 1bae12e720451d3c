/*
 * Wraps the onboarding step layout so callers get its root LinearLayout, icon and title as typed
 * fields. The inflate method builds the layout with no parent and passes it to bind. bind looks up
 * each required child by id, and either returns a binding or throws naming the first id that was
 * not found.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewOnboardingStepBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView icon;

  public final TextView title;

  public ViewOnboardingStepBinding(LinearLayout root, ImageView icon, TextView title) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ViewOnboardingStepBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup so that it always holds the id whose lookup came back null.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ResourceStringProvider.findChildViewById(R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) ResourceStringProvider.findChildViewById(R.id.imageView5, rootView);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ResourceStringProvider.findChildViewById(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      return new ViewOnboardingStepBinding((LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewOnboardingStepBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_onboarding_step, null, false));
  }
}
