/*
 * Turns the order sorting dialog layout into an object holding its coordinator root, a list and a
 * reset button. inflate builds the tree and passes its root to bind, which checks five children by
 * ID in order. The binding is constructed only when all are found, and the first missing ID raises
 * a NullPointerException naming it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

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

public final class DialogOrderSortingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton resetBtn;

  public DialogOrderSortingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton resetBtn) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false makes inflate return the layout root itself.
    return bind(inflater.inflate(R.layout.dialog_order_sorting, null, false));
  }

  @NonNull
  public static DialogOrderSortingBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block past the return, and id keeps the failing ID.
    missingId: {
      // app_bar, collapsing_toolbar and toolbar must exist but are not kept in the binding.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      MaterialButton resetBtn = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs after all five lookups, so missing children are reported
      // before a wrong root type.
      return new DialogOrderSortingBinding((CoordinatorLayout) rootView, recyclerView, resetBtn);
    }
    // If reset_btn is missing, id is R.id.reset_btn and the message ends with
    // package:id/reset_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
