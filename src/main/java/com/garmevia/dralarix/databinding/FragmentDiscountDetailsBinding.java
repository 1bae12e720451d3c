/*
 * Binds the discount-details layout to typed fields. inflate builds the tree from
 * fragment_discount_details, and bind resolves sixteen IDs in order, keeping eight of them plus
 * the root. Eight checked views, among them app_bar, cv_by_code, dot and status_text, are required
 * but get no field. One field name departs from its ID: tvSales is taken from tv_sales_content,
 * not tv_sales_generated. As in the other bindings, the first failed lookup ends in a
 * NullPointerException naming that ID.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentDiscountDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final RecyclerView rvDiscountInfo;

  /**
   * Holds the view with ID status. The status_text and status_info views are also required by bind
   * but are not kept.
   */
  @NonNull
  public final TextView status;

  @NonNull
  public final SwitchMaterial statusSwitch;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCreatedDate;

  /**
   * Bound from the tv_sales_content ID. tv_sales_generated is a separate required view that has no
   * field.
   */
  @NonNull
  public final TextView tvSales;

  /**
   * Bound from tv_time_used_value; the tv_time_used view is only checked for presence.
   */
  @NonNull
  public final TextView tvTimeUsedValue;

  /**
   * Assigns each view without checking it; bind is the path that ensures every argument was found.
   */
  public FragmentDiscountDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnShare,
      @NonNull RecyclerView rvDiscountInfo, @NonNull TextView status,
      @NonNull SwitchMaterial statusSwitch,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCreatedDate, @NonNull TextView tvSales,
      @NonNull TextView tvTimeUsedValue) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.rvDiscountInfo = rvDiscountInfo;
    this.status = status;
    this.statusSwitch = statusSwitch;
    this.toolbar = toolbar;
    this.tvCreatedDate = tvCreatedDate;
    this.tvSales = tvSales;
    this.tvTimeUsedValue = tvTimeUsedValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated tree has no parent, so the caller must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.fragment_discount_details, null, false));
  }

  @NonNull
  public static FragmentDiscountDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still holding the failed ID; only a full pass reaches
    // the return.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = ResourceStringProvider.findChildViewById(id, rootView);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // cv_by_code and dot are required but not passed on, so code that needs them must find them
      // by ID on getRoot().
      id = R.id.cv_by_code;
      MaterialCardView cvByCode = ResourceStringProvider.findChildViewById(id, rootView);
      if (cvByCode == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ResourceStringProvider.findChildViewById(id, rootView);
      if (dot == null) {
        break missingId;
      }

      id = R.id.rv_discount_info;
      RecyclerView rvDiscountInfo = ResourceStringProvider.findChildViewById(id, rootView);
      if (rvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ResourceStringProvider.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_info;
      ConstraintLayout statusInfo = ResourceStringProvider.findChildViewById(id, rootView);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchMaterial statusSwitch = ResourceStringProvider.findChildViewById(id, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ResourceStringProvider.findChildViewById(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_created_date;
      TextView tvCreatedDate = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvCreatedDate == null) {
        break missingId;
      }

      // The ID and the local name differ here: the view with ID tv_sales_content becomes tvSales.
      id = R.id.tv_sales_content;
      TextView tvSales = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_sales_generated;
      TextView tvSalesGenerated = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvSalesGenerated == null) {
        break missingId;
      }

      id = R.id.tv_time_used;
      TextView tvTimeUsed = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTimeUsed == null) {
        break missingId;
      }

      id = R.id.tv_time_used_value;
      TextView tvTimeUsedValue = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTimeUsedValue == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, and a different root type fails with a
      // ClassCastException.
      return new FragmentDiscountDetailsBinding((CoordinatorLayout) rootView, btnShare,
          rvDiscountInfo, status, statusSwitch,
          toolbar, tvCreatedDate, tvSales, tvTimeUsedValue);
    }
    // Turns the failed ID into its resource name. For example, if only tv_time_used_value is
    // missing, the message ends in id/tv_time_used_value after fifteen successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
