/*
 * Connects the main layout, whose ConstraintLayout root holds a bottom navigation view and a view
 * with id container. bind requires both ids but keeps only the navigation view as a field. If
 * either is missing, it throws with that id's resource name.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

public final class FragmentMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BottomNavigationView bottomNavigationView;

  public FragmentMainBinding(ConstraintLayout rootView,
      BottomNavigationView bottomNavigationView) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentMainBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_main, null, false));
  }

  /**
   * Checks bottom_navigation_view before container, so a layout missing both reports
   * bottom_navigation_view, because the first break wins.
   */
  public static FragmentMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ResourceStringProvider.findChildViewById(id, rootView);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ResourceStringProvider.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root of another type throws ClassCastException,
      // and only after both ids were found.
      return new FragmentMainBinding((ConstraintLayout) rootView, bottomNavigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
