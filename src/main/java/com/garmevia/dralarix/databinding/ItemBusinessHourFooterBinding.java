/*
 * Binds the item_business_hour_footer layout, a ConstraintLayout root with a SwitchMaterial
 * (switch_follow_hours) and two TextViews (tv_desc, tv_title). bind requires all three children
 * but stores only the switch alongside the root, so the texts are reached only through the view
 * tree. inflate creates the tree with no parent and passes it to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class ItemBusinessHourFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial followHoursSwitch;

  public ItemBusinessHourFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial followHoursSwitch) {
    this.rootView = rootView;
    this.followHoursSwitch = followHoursSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessHourFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_business_hour_footer, null, false));
  }

  @NonNull
  public static ItemBusinessHourFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is switch, description, title. The first null stops the search, and id then
    // names that view in the exception.
    missingId: {
      id = R.id.switch_follow_hours;
      SwitchMaterial followHoursSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (followHoursSwitch == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // This view and the title below must exist and be TextViews for bind to succeed, though
      // neither is kept on the binding.
      TextView desc = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new ItemBusinessHourFooterBinding((ConstraintLayout) rootView, followHoursSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
