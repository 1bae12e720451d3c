/*
 * Maps the business hours layout, R.layout.fragment_business_hours, to typed fields: the save
 * button, a placeholder ScrollView, the hours RecyclerView and the toolbar. inflate builds the
 * tree with no parent and hands its root to bind. bind checks six child IDs in a fixed order and
 * throws NullPointerException naming the first one absent. Four of the views it finds, plus the
 * CoordinatorLayout root, go into the constructor.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentBusinessHoursBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from R.id.btn_save. The business screen binding uses R.id.save instead.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ScrollView placeholderHours;

  /**
   * The RecyclerView with ID R.id.rv_hours.
   */
  @NonNull
  public final RecyclerView hoursList;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentBusinessHoursBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton saveButton, @NonNull ScrollView placeholderHours,
      @NonNull RecyclerView hoursList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.placeholderHours = placeholderHours;
    this.hoursList = hoursList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false give a detached root that the caller must attach.
    return bind(inflater.inflate(R.layout.fragment_business_hours, null, false));
  }

  @NonNull
  public static FragmentBusinessHoursBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The app bar and collapsing toolbar are checked only for presence and are not stored.
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.<AppBarLayout>findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton saveButton = ResourceStringProvider.<MaterialButton>findChildViewById(id, rootView);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.<CollapsingToolbarLayout>findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast runs after three successful lookups. If the root is not a CoordinatorLayout, this
      // line fails with ClassCastException instead of the missing-view message.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.placeholder_hours;
      ScrollView placeholderHours = ResourceStringProvider.<ScrollView>findChildViewById(id, rootView);
      if (placeholderHours == null) {
        break missingId;
      }

      id = R.id.rv_hours;
      RecyclerView hoursList = ResourceStringProvider.<RecyclerView>findChildViewById(id, rootView);
      if (hoursList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.<MaterialToolbar>findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's order: root, save button, placeholder, list,
      // toolbar.
      return new FragmentBusinessHoursBinding(root, saveButton,
          placeholderHours, hoursList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
