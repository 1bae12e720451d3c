/*
 * Binds the discount-sorting dialog layout, a `CoordinatorLayout` with an app bar, a collapsing
 * toolbar, a reset button, a `RecyclerView` of sort options and a toolbar. `bind` checks those
 * five ids in order and keeps only the reset button and the list with the root. The first null
 * lookup throws a `NullPointerException` naming its id. `inflate` feeds a detached, freshly
 * inflated tree to `bind`.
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

public final class DialogDiscountSortingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton resetBtn;

  @NonNull
  public final RecyclerView rvDiscountSort;

  /**
   * The parameter order (list, then button) differs from the field order; callers passing these
   * positionally must follow the parameters, since both could be mixed up without a compile error
   * only if types matched, which they do not here.
   */
  public DialogDiscountSortingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvDiscountSort, @NonNull MaterialButton resetBtn) {
    this.rootView = rootView;
    this.resetBtn = resetBtn;
    this.rvDiscountSort = rvDiscountSort;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach the root before it can be shown.
    return bind(inflater.inflate(R.layout.dialog_discount_sorting, null, false));
  }

  @NonNull
  public static DialogDiscountSortingBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the failing lookup is the one named in the message.
    int id;
    missingId: {
      // The app bar, collapsing toolbar and toolbar must be present even though no field keeps
      // them.
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      MaterialButton resetBtn = ResourceStringProvider.findChildViewById(R.id.reset_btn, rootView);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.rv_discount_sort;
      RecyclerView rvDiscountSort = ResourceStringProvider.findChildViewById(R.id.rv_discount_sort, rootView);
      if (rvDiscountSort == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's list-then-button order; the root cast throws
      // `ClassCastException` if the root is some other layout.
      return new DialogDiscountSortingBinding((CoordinatorLayout) rootView, rvDiscountSort,
          resetBtn);
    }
    // For example, if `rv_discount_sort` is missing, the three earlier lookups pass, and the
    // message ends with `id/rv_discount_sort`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
