/*
 * Turns the order refund dialog layout into an object holding its coordinator root and six child
 * views: the available-for-refund text, a progress bar, the refund amount input, the refund
 * button, a refund history card and the refunds list. inflate builds the tree and passes its root
 * to bind, which checks ten children by ID in order. The binding is constructed only after all are
 * found, and the first missing ID raises a NullPointerException that names it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogOrderRefundBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView availableForRefund;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SbTextInputLayout refundAmount;

  @NonNull
  public final MaterialButton refundBtn;

  @NonNull
  public final CardView refundHistory;

  @NonNull
  public final RecyclerView refundsRv;

  public DialogOrderRefundBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView availableForRefund, @NonNull ProgressBar progressBar,
      @NonNull SbTextInputLayout refundAmount, @NonNull MaterialButton refundBtn,
      @NonNull CardView refundHistory, @NonNull RecyclerView refundsRv) {
    this.rootView = rootView;
    this.availableForRefund = availableForRefund;
    this.progressBar = progressBar;
    this.refundAmount = refundAmount;
    this.refundBtn = refundBtn;
    this.refundHistory = refundHistory;
    this.refundsRv = refundsRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout root itself, not a
    // wrapping parent.
    return bind(inflater.inflate(R.layout.dialog_order_refund, null, false));
  }

  @NonNull
  public static DialogOrderRefundBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block past the return, and id keeps the ID that
    // failed for the message below.
    missingId: {
      // app_bar, collapsing_toolbar, content and toolbar are required to exist but are not stored
      // in the binding.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.available_for_refund;
      TextView availableForRefund = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (availableForRefund == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ResourceStringProvider.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refund_amount;
      SbTextInputLayout refundAmount = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (refundAmount == null) {
        break missingId;
      }

      id = R.id.refund_btn;
      MaterialButton refundBtn = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (refundBtn == null) {
        break missingId;
      }

      id = R.id.refund_history;
      CardView refundHistory = (CardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (refundHistory == null) {
        break missingId;
      }

      // refunds_rv must be a RecyclerView or subclass, or the cast throws ClassCastException; no
      // adapter or layout manager is set here.
      id = R.id.refunds_rv;
      RecyclerView refundsRv = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (refundsRv == null) {
        break missingId;
      }

      // toolbar is checked last, so a layout missing only the toolbar still fails after all other
      // lookups pass.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens here, after every lookup, so missing children are
      // reported before a wrong root type.
      return new DialogOrderRefundBinding((CoordinatorLayout) rootView, availableForRefund,
          progressBar, refundAmount, refundBtn, refundHistory, refundsRv);
    }
    // If refund_history is missing, id is R.id.refund_history and the message ends with
    // package:id/refund_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
