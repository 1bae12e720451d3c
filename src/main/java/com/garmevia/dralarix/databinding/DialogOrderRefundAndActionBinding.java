/*
 * Turns the refund-and-action dialog layout into an object holding its coordinator root and eleven
 * child views: app bar, scroll content, action button, refund amount, note and switch, two reason
 * inputs, description, available-for-refund text and toolbar. inflate builds the tree and passes
 * its root to bind, which looks up every required child by ID one at a time. The binding is
 * constructed only after all of them are found. The first missing ID ends binding with a
 * NullPointerException naming that ID.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.NoteView;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class DialogOrderRefundAndActionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView availableForRefund;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView description;

  /**
   * refundAmount, tilReason and tilReasonOther share the SbTextInputLayout type, so they are told
   * apart only by the IDs used in bind.
   */
  @NonNull
  public final SbTextInputLayout refundAmount;

  @NonNull
  public final NoteView refundNote;

  @NonNull
  public final SwitchMaterial refundSwitch;

  @NonNull
  public final SbTextInputLayout tilReason;

  @NonNull
  public final SbTextInputLayout tilReasonOther;

  @NonNull
  public final MaterialToolbar toolbar;

  public DialogOrderRefundAndActionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull AppBarLayout appBar,
      @NonNull TextView availableForRefund, @NonNull NestedScrollView content,
      @NonNull TextView description, @NonNull SbTextInputLayout refundAmount,
      @NonNull NoteView refundNote, @NonNull SwitchMaterial refundSwitch,
      @NonNull SbTextInputLayout tilReason, @NonNull SbTextInputLayout tilReasonOther,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.appBar = appBar;
    this.availableForRefund = availableForRefund;
    this.content = content;
    this.description = description;
    this.refundAmount = refundAmount;
    this.refundNote = refundNote;
    this.refundSwitch = refundSwitch;
    this.tilReason = tilReason;
    this.tilReasonOther = tilReasonOther;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderRefundAndActionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false makes inflate return the layout root, which bind casts
    // to CoordinatorLayout.
    return bind(inflater.inflate(R.layout.dialog_order_refund_and_action, null, false));
  }

  @NonNull
  public static DialogOrderRefundAndActionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block past the return, leaving id set to the ID
    // that failed.
    missingId: {
      id = R.id.action_btn;
      MaterialButton actionBtn = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (actionBtn == null) {
        break missingId;
      }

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

      // collapsing_toolbar must exist but, unlike app_bar, is not kept in the binding.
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

      // The cast comes after five lookups, so a missing action_btn, app_bar, available_for_refund,
      // collapsing_toolbar or content is reported before a root of the wrong type raises
      // ClassCastException.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.description;
      TextView description = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.refund_amount;
      // The cast needs the refund_amount element to be an SbTextInputLayout or subclass; the same
      // holds for refund_note, which must be a NoteView.
      SbTextInputLayout refundAmount = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (refundAmount == null) {
        break missingId;
      }

      id = R.id.refund_note;
      NoteView refundNote = (NoteView) ResourceStringProvider.findChildViewById(id, rootView);
      if (refundNote == null) {
        break missingId;
      }

      id = R.id.refund_switch;
      SwitchMaterial refundSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (refundSwitch == null) {
        break missingId;
      }

      id = R.id.til_reason;
      SbTextInputLayout tilReason = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilReason == null) {
        break missingId;
      }

      id = R.id.til_reason_other;
      SbTextInputLayout tilReasonOther = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilReasonOther == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Several arguments share a type, three SbTextInputLayout and two TextView, so swapping two
      // of them here would still compile but wire fields to the wrong views; the order must match
      // the constructor's parameters.
      return new DialogOrderRefundAndActionBinding(coordinatorRoot, actionBtn,
          appBar, availableForRefund, content, description, refundAmount, refundNote,
          refundSwitch, tilReason, tilReasonOther, toolbar);
    }
    // If til_reason_other is absent, id is R.id.til_reason_other and the message ends with
    // package:id/til_reason_other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
