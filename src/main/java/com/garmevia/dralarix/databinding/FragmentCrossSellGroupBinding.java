/*
 * Exposes the fragment_cross_sell_group layout as typed fields: a products list, a save button, a
 * status switch with its label, three text inputs, an info text and the toolbar. inflate builds
 * the tree without a parent and passes its root to bind. bind checks every required child in
 * order, stops at the first missing one to throw with that id's resource name, and otherwise
 * constructs the binding. The app bar, collapsing toolbar and nested scroll view must be present
 * for bind to succeed, but no field keeps them.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public final class FragmentCrossSellGroupBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  /**
   * Comes from rv_products.
   */
  @NonNull
  public final RecyclerView productsRecyclerView;

  /**
   * Comes from the save id.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final SwitchMaterial statusSwitch;

  /**
   * Comes from til_max; minInput and titleInput come from til_min and til_title.
   */
  @NonNull
  public final SbTextInputLayout maxInput;

  @NonNull
  public final SbTextInputLayout minInput;

  @NonNull
  public final SbTextInputLayout titleInput;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView statusText;

  /**
   * Only stores references. maxInput, minInput and titleInput share a type, so passing them in the
   * wrong order still compiles; bind's call must follow this parameter list.
   */
  public FragmentCrossSellGroupBinding(@NonNull CoordinatorLayout rootCoordinator,
      @NonNull RecyclerView productsRecyclerView, @NonNull MaterialButton saveButton,
      @NonNull SwitchMaterial statusSwitch, @NonNull SbTextInputLayout maxInput,
      @NonNull SbTextInputLayout minInput, @NonNull SbTextInputLayout titleInput,
      @NonNull MaterialToolbar toolbar, @NonNull TextView infoText, @NonNull TextView statusText) {
    this.rootCoordinator = rootCoordinator;
    this.productsRecyclerView = productsRecyclerView;
    this.saveButton = saveButton;
    this.statusSwitch = statusSwitch;
    this.maxInput = maxInput;
    this.minInput = minInput;
    this.titleInput = titleInput;
    this.toolbar = toolbar;
    this.infoText = infoText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootCoordinator;
  }

  @NonNull
  public static FragmentCrossSellGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout root unattached; getRoot later
    // hands back that same view.
    return bind(inflater.inflate(R.layout.fragment_cross_sell_group, null, false));
  }

  @NonNull
  public static FragmentCrossSellGroupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the exception after the block names the view that
    // was null.
    int id;
    missingId:
    {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Cast after the app bar and collapsing toolbar are found; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.rv_products;
      RecyclerView productsRecyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton saveButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (saveButton == null) {
        break missingId;
      }

      // The scroll view is looked up only to make its absence fail; the binding does not keep it.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_status;
      SwitchMaterial statusSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      // Any view under this id that is not an SbTextInputLayout fails the cast with
      // ClassCastException rather than the missing-view error.
      id = R.id.til_max;
      SbTextInputLayout maxInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (maxInput == null) {
        break missingId;
      }

      id = R.id.til_min;
      SbTextInputLayout minInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (minInput == null) {
        break missingId;
      }

      id = R.id.til_title;
      SbTextInputLayout titleInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null views.
      return new FragmentCrossSellGroupBinding(rootCoordinator, productsRecyclerView,
          saveButton, statusSwitch, maxInput, minInput, titleInput, toolbar, infoText, statusText);
    }
    // For example, if til_min is absent, the lookups up to til_max succeed and id is left at
    // R.id.til_min, so the message ends with that entry name; til_title and later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
