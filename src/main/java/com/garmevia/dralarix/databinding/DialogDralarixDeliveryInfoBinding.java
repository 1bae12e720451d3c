/*
 * Collects the views of the delivery info dialog layout into one holder whose fields never change
 * after construction. inflate builds the view tree from the layout and hands it to bind. bind
 * looks up each required id in a fixed order. It either returns a holder with the root, both
 * lists, the toolbar and the description text, or throws with the first id it could not find. The
 * holder only keeps references and sets no listeners or content.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class DialogDralarixDeliveryInfoBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView checkboxList;

  public final RecyclerView grayboxList;

  public final MaterialToolbar toolbar;

  public final TextView descriptionText;

  public DialogDralarixDeliveryInfoBinding(final CoordinatorLayout rootView,
      final RecyclerView checkboxList, final RecyclerView grayboxList,
      final MaterialToolbar toolbar, final TextView descriptionText) {
    this.rootView = rootView;
    this.checkboxList = checkboxList;
    this.grayboxList = grayboxList;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout, since the success path casts it. Any other root type
   * fails with a ClassCastException, but only after every lookup has succeeded.
   */
  public static DialogDralarixDeliveryInfoBinding bind(final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The app bar and the collapsing toolbar must exist for binding to succeed, but the holder
      // keeps no field for either.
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

      id = R.id.rv_checkbox_list;
      RecyclerView checkboxList = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (checkboxList == null) {
        break missingId;
      }

      id = R.id.rv_graybox_list;
      RecyclerView grayboxList = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (grayboxList == null) {
        break missingId;
      }

      // Checks run in this order, so a layout lacking both the toolbar and the description reports
      // the toolbar only.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (descriptionText == null) {
        break missingId;
      }

      return new DialogDralarixDeliveryInfoBinding((CoordinatorLayout) rootView, checkboxList,
          grayboxList, toolbar, descriptionText);
    }
    // This point is reached only by breaking out of the labelled block. id still holds the last id
    // tried, and it is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogDralarixDeliveryInfoBinding inflate(final LayoutInflater inflater) {
    // No parent is passed and attachToRoot is false, so the caller must attach the returned root
    // itself.
    return bind(inflater.inflate(R.layout.dialog_dralarix_delivery_info, null, false));
  }
}
