/*
 * Gives typed access to the fragment_customer_detail layout: the app bar, a row of phone-related
 * buttons, a list inside a refresh layout and the toolbar. inflate builds the tree without a
 * parent and hands its root to bind. bind requires every child in a fixed order and throws with
 * the first missing id's resource name; otherwise it builds the binding. Unlike the other bindings
 * here, this one keeps the app bar as a field; the collapsing toolbar is the only checked child it
 * does not store.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentCustomerDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  /**
   * Taken from app_bar. The same reference bind checked for null is stored here, so the field is
   * never null when built through bind.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Comes from phone_buttons.
   */
  @NonNull
  public final LinearLayout phoneButtonsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Comes from toolbar_phone; the next field comes from the other toolbar_ ImageButton id.
   */
  @NonNull
  public final ImageButton phoneButton;

  @NonNull
  public final ImageButton whatsappButton;

  /**
   * The two ImageButton parameters are adjacent and share a type, so swapping them would still
   * compile; keep bind's call in this order.
   */
  public FragmentCustomerDetailBinding(@NonNull CoordinatorLayout rootCoordinator,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout phoneButtonsLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ImageButton phoneButton,
      @NonNull ImageButton whatsappButton) {
    this.rootCoordinator = rootCoordinator;
    this.appBarLayout = appBarLayout;
    this.phoneButtonsLayout = phoneButtonsLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.phoneButton = phoneButton;
    this.whatsappButton = whatsappButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootCoordinator;
  }

  @NonNull
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the detached root; bind then
    // requires it to be a CoordinatorLayout.
    return bind(inflater.inflate(R.layout.fragment_customer_detail, null, false));
  }

  @NonNull
  public static FragmentCustomerDetailBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId:
    {
      id = R.id.app_bar;
      // Kept as the appBarLayout field, not only checked.
      AppBarLayout appBarLayout = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Cast after app_bar and collapsing_toolbar are found; a root of another class throws
      // ClassCastException here.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.phone_buttons;
      LinearLayout phoneButtonsLayout = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (phoneButtonsLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_phone;
      ImageButton phoneButton = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.toolbar_whatsapp;
      ImageButton whatsappButton = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (whatsappButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null; the collapsing toolbar is left out of
      // the arguments.
      return new FragmentCustomerDetailBinding(rootCoordinator, appBarLayout,
          phoneButtonsLayout, recyclerView, refreshLayout, toolbar, phoneButton, whatsappButton);
    }
    // For example, a layout without refresh_layout leaves id at R.id.refresh_layout, so the
    // message ends with that entry name and toolbar and the later ids are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
