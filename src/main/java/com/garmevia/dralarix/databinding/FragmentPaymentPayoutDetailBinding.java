/*
 * Gives direct references to the widgets of the fragment_payment_payout_detail layout. inflate
 * builds the tree with no parent and passes it to bind. bind checks twelve IDs in a fixed order
 * and stops at the first null result. The root must be a CoordinatorLayout. Nine views become
 * fields: a button and card, an image, a NoteView, a RecyclerView, a StatusView, the toolbar and
 * two TextViews. The app bar, collapsing toolbar and scroll view must exist but are not exposed. A
 * missing view ends in a NullPointerException that names its resource.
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
import com.garmevia.dralarix.core.view.NoteView;
import com.garmevia.dralarix.core.view.StatusView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentPayoutDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnMessageUs;

  @NonNull
  public final MaterialCardView cardMessageUs;

  @NonNull
  public final ShapeableImageView ivBankIcon;

  @NonNull
  public final NoteView note;

  /**
   * Holds the view found under R.id.rv_orders, so the field name and the layout ID differ.
   */
  @NonNull
  public final RecyclerView orders;

  @NonNull
  public final StatusView status;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Assigns the nine views and the root exactly as passed; no lookup or null check happens here,
   * only in bind.
   */
  public FragmentPaymentPayoutDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnMessageUs, @NonNull MaterialCardView cardMessageUs,
      @NonNull ShapeableImageView ivBankIcon, @NonNull NoteView note, @NonNull RecyclerView orders,
      @NonNull StatusView status, @NonNull MaterialToolbar toolbar, @NonNull TextView tvBankInfo,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnMessageUs = btnMessageUs;
    this.cardMessageUs = cardMessageUs;
    this.ivBankIcon = ivBankIcon;
    this.note = note;
    this.orders = orders;
    this.status = status;
    this.toolbar = toolbar;
    this.tvBankInfo = tvBankInfo;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentPayoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_payment_payout_detail, null, false));
  }

  @NonNull
  public static FragmentPaymentPayoutDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks out of this block and skips the constructor call, leaving id set to
    // the ID that failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_message_us;
      MaterialButton btnMessageUs = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnMessageUs == null) {
        break missingId;
      }

      id = R.id.card_message_us;
      MaterialCardView cardMessageUs = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardMessageUs == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Cast after app_bar, btn_message_us, card_message_us and collapsing_toolbar are found, so a
      // root of the wrong type throws ClassCastException only in that case.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.iv_bank_icon;
      ShapeableImageView ivBankIcon = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivBankIcon == null) {
        break missingId;
      }

      id = R.id.note;
      // The result is cast to the NoteView type, so a view of another class under this ID fails
      // with ClassCastException instead of the missing-view error.
      NoteView note = (NoteView) ResourceStringProvider.findChildViewById(id, rootView);
      if (note == null) {
        break missingId;
      }

      id = R.id.rv_orders;
      RecyclerView orders = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (orders == null) {
        break missingId;
      }

      // The scroll view must exist for bind to succeed but is not stored in the binding.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status;
      StatusView status = (StatusView) ResourceStringProvider.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bank_info;
      TextView tvBankInfo = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvBankInfo == null) {
        break missingId;
      }

      // This is the last check; a layout missing only tv_total_amount still fails here after
      // eleven successful lookups.
      id = R.id.tv_total_amount;
      TextView tvTotalAmount = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so no argument is null.
      return new FragmentPaymentPayoutDetailBinding(rootView_, btnMessageUs,
          cardMessageUs, ivBankIcon, note, orders, status, toolbar, tvBankInfo, tvTotalAmount);
    }
    // Produces the full package:type/entry name of the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
