/*
 * Binds a CoordinatorLayout-rooted form with two SbTextInputLayout fields, a description text, a
 * next button and a toolbar. inflate creates the tree without a parent and passes it to bind,
 * which checks nine child IDs in a fixed order and builds the binding only when every one is
 * found. The app bar, the collapsing toolbar, the LinearLayout with ID ll_lan_settings and the
 * scroll view are required but not kept. The first absent ID aborts binding with a
 * NullPointerException.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogAddLanPrinterBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton nextButton;

  public final MaterialToolbar toolbar;

  public final SbTextInputLayout ipAddressLayout;

  public final SbTextInputLayout portLayout;

  public final TextView printerDescriptionText;

  public DialogAddLanPrinterBinding(CoordinatorLayout rootView,
      MaterialButton nextButton, MaterialToolbar toolbar,
      SbTextInputLayout ipAddressLayout, SbTextInputLayout portLayout,
      TextView printerDescriptionText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.toolbar = toolbar;
    this.ipAddressLayout = ipAddressLayout;
    this.portLayout = portLayout;
    this.printerDescriptionText = printerDescriptionText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogAddLanPrinterBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_add_lan_printer, null, false));
  }

  /**
   * Fails fast: an inflated layout lacking any of the nine IDs cannot produce a binding, so adding
   * or removing a checked view changes which layouts can be bound.
   */
  public static DialogAddLanPrinterBinding bind(View rootView) {
    int id;
    missingId: {
      AppBarLayout appBar;
      appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        // id must be set before each break so that the message after the block names this view.
        // Here the assignment sits in the failure branch.
        id = R.id.app_bar;
        break missingId;
      }
      CollapsingToolbarLayout collapsingToolbar;
      collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        id = R.id.collapsing_toolbar;
        break missingId;
      }
      // This cast runs after the app bar and collapsing toolbar checks, so those two are reported
      // as missing before any ClassCastException from a wrong root type.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      LinearLayout llLanSettings;
      // From here on each id is assigned before its lookup, so a null result can break straight
      // away with the right ID already held.
      id = R.id.ll_lan_settings;
      llLanSettings = (LinearLayout) ResourceStringProvider.findChildViewById(R.id.ll_lan_settings, rootView);
      if (llLanSettings == null) {
        break missingId;
      }
      MaterialButton nextButton;
      id = R.id.next;
      nextButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.next, rootView);
      if (nextButton == null) {
        break missingId;
      }
      NestedScrollView scrollView;
      id = R.id.scroll_view;
      scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        break missingId;
      }
      MaterialToolbar toolbar;
      id = R.id.toolbar;
      toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }
      SbTextInputLayout ipAddressLayout;
      // ipAddressLayout is bound from the ID tv_ip_address and cast to SbTextInputLayout. The cast
      // throws if that ID belongs to a view of another class.
      id = R.id.tv_ip_address;
      ipAddressLayout = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.tv_ip_address, rootView);
      if (ipAddressLayout == null) {
        break missingId;
      }
      SbTextInputLayout portLayout;
      id = R.id.tv_port;
      portLayout = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.tv_port, rootView);
      if (portLayout == null) {
        break missingId;
      }
      TextView printerDescriptionText;
      id = R.id.tv_printer_desc;
      printerDescriptionText = (TextView) ResourceStringProvider.findChildViewById(R.id.tv_printer_desc, rootView);
      if (printerDescriptionText == null) {
        break missingId;
      }
      // Reached only when all nine lookups returned non-null. The root is passed as the
      // CoordinatorLayout cast earlier.
      return new DialogAddLanPrinterBinding(root, nextButton, toolbar,
          ipAddressLayout, portLayout, printerDescriptionText);
    }
    // For example "com.garmevia.dralarix:id/tv_port" when the port field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
