/*
 * Binds the views of a CoordinatorLayout-rooted screen with a collapsing toolbar, a list, a
 * progress bar and two texts. inflate builds the tree without a parent and passes it to bind,
 * which looks up each required child by ID in a fixed order and stops at the first one that is
 * missing. Six of the views found are kept as public final fields along with the root, while the
 * app bar, collapsing toolbar and scroll view are looked up only to require that they exist. A
 * missing view ends in a NullPointerException that names its resource.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogAddBluetoothPrinterBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton refreshButton;

  public final ProgressBar progressBar;

  public final RecyclerView printerList;

  public final MaterialToolbar toolbar;

  public final TextView notFoundText;

  public final TextView printerDescriptionText;

  public DialogAddBluetoothPrinterBinding(CoordinatorLayout rootView,
      MaterialButton refreshButton, ProgressBar progressBar,
      RecyclerView printerList, MaterialToolbar toolbar,
      TextView notFoundText, TextView printerDescriptionText) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.progressBar = progressBar;
    this.printerList = printerList;
    this.toolbar = toolbar;
    this.notFoundText = notFoundText;
    this.printerDescriptionText = printerDescriptionText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogAddBluetoothPrinterBinding inflate(LayoutInflater inflater) {
    // Nothing is attached to a parent here, so the caller must place getRoot() into a window or
    // container itself.
    return bind(inflater.inflate(R.layout.dialog_add_bluetooth_printer, null, false));
  }

  public static DialogAddBluetoothPrinterBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id set to the missing view's ID.
    // The only normal exit is the return at its end, so the code after the block runs only on
    // failure.
    missingId: {
      AppBarLayout appBar;
      appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        // Checks that run before id is first assigned set it inside the null branch, so the error
        // reports this view and not whatever id held before.
        id = R.id.app_bar;
        break missingId;
      }
      MaterialButton refreshButton;
      // Here id is set ahead of the lookup instead. Either way it holds the current view's ID when
      // the break fires, and this also lets Java treat id as definitely assigned after the block.
      id = R.id.btn_refresh;
      refreshButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_refresh, rootView);
      if (refreshButton == null) {
        break missingId;
      }
      CollapsingToolbarLayout collapsingToolbar;
      collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        id = R.id.collapsing_toolbar;
        break missingId;
      }
      // The root cast happens after the first three lookups, so a missing app bar, refresh button
      // or collapsing toolbar is reported before a wrong root type would throw ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      ProgressBar progressBar;
      id = R.id.pb_loading;
      progressBar = (ProgressBar) ResourceStringProvider.findChildViewById(R.id.pb_loading, rootView);
      if (progressBar == null) {
        break missingId;
      }
      RecyclerView printerList;
      id = R.id.rv_printers;
      printerList = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.rv_printers, rootView);
      if (printerList == null) {
        break missingId;
      }
      NestedScrollView scrollView;
      scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }
      MaterialToolbar toolbar;
      id = R.id.toolbar;
      toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }
      TextView notFoundText;
      id = R.id.tv_not_found;
      notFoundText = (TextView) ResourceStringProvider.findChildViewById(R.id.tv_not_found, rootView);
      if (notFoundText == null) {
        break missingId;
      }
      TextView printerDescriptionText;
      id = R.id.tv_printer_desc;
      printerDescriptionText = (TextView) ResourceStringProvider.findChildViewById(R.id.tv_printer_desc, rootView);
      if (printerDescriptionText == null) {
        break missingId;
      }
      // All nine lookups have succeeded here. A view with the right ID but a different class would
      // already have thrown ClassCastException at its cast.
      return new DialogAddBluetoothPrinterBinding(root, refreshButton,
          progressBar, printerList, toolbar, notFoundText, printerDescriptionText);
    }
    // getResourceName gives the package-qualified name, for example
    // "com.garmevia.dralarix:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
