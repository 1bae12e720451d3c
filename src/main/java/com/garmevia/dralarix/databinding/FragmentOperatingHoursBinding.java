/*
 * Gives typed access to the views of the operating hours layout. inflate builds the tree and
 * passes it to bind, which looks up each required child by ID in a fixed order and throws at the
 * first one missing. Only after every lookup succeeds does it build the binding, whose getRoot
 * returns the top CoordinatorLayout.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentOperatingHoursBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout, and the one getRoot returns.
   */
  public final CoordinatorLayout rootView;

  public final RecyclerView rvHours;

  public final MaterialButton save;

  public final SwitchMaterial switchStatus;

  public final SbTextInputLayout tilTitle;

  public final MaterialToolbar toolbar;

  public final TextView tvStatus;

  /**
   * Keeps the given views without checking them; bind checks them before calling this.
   */
  public FragmentOperatingHoursBinding(CoordinatorLayout rootView,
      RecyclerView rvHours, MaterialButton save,
      SwitchMaterial switchStatus, SbTextInputLayout tilTitle,
      MaterialToolbar toolbar, TextView tvStatus) {
    this.rootView = rootView;
    this.rvHours = rvHours;
    this.save = save;
    this.switchStatus = switchStatus;
    this.tilTitle = tilTitle;
    this.toolbar = toolbar;
    this.tvStatus = tvStatus;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null parent and attachToRoot false leave the tree detached, so the caller attaches getRoot
   * itself.
   */
  public static FragmentOperatingHoursBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_operating_hours, null, false));
  }

  /**
   * Each lookup first stores its ID in id, and a null result breaks out of the labelled block past
   * the return. The final statements therefore report the first ID that failed: with app_bar
   * present but collapsing_toolbar absent, the message names collapsing_toolbar.
   */
  public static FragmentOperatingHoursBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // The app bar, collapsing toolbar and scroll view are checked for presence only and are not
      // kept in the binding.
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // This cast only runs once the first two lookups succeed; a root of another type then throws
      // ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.rv_hours;
      RecyclerView rvHours = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (rvHours == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (save == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_status;
      SwitchMaterial switchStatus = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.til_title;
      SbTextInputLayout tilTitle = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; arguments follow the constructor's
      // parameter order.
      return new FragmentOperatingHoursBinding(root, rvHours, save,
          switchStatus, tilTitle, toolbar, tvStatus);
    }
    // getResourceName turns the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
