/*
 * Turns the order delivery dialog layout into an object holding its coordinator root and nineteen
 * child views. These are four action buttons, the provider logo, an info list, two status views,
 * the track button row, and delivery date, date title, provider, request-info, title, secondary
 * and tertiary texts, plus three more views. inflate builds the tree and passes its root to bind,
 * which checks twenty-two children by ID in order. The binding is constructed only when all are
 * found, and the first missing ID raises a NullPointerException naming it. The constructor also
 * looks up three more views itself; bind does not check these, and they may be null.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.StatusView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class DialogOrderSDeliveryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnCopyLink;

  @NonNull
  public final MaterialButton btnPrintWaybill;

  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final MaterialButton btnTrack;

  @NonNull
  public final ShapeableImageView ivProviderLogo;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final StatusView svStatus;

  @NonNull
  public final LinearLayout trackButtons;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvDeliveryDateTitle;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvRequestDeliveryInfo;

  /**
   * colorView shares the StatusView type with svStatus; bind tells them apart only by the
   * color_view and sv_status IDs.
   */
  @NonNull
  public final StatusView colorView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  public final TextView statusValueText;

  public final TextView subtitleText;

  public final LinearLayout deliveryInfoRow;

  /**
   * Stores the sixteen views found by bind; the three optional fields are looked up from rootView
   * before the others are assigned.
   */
  public DialogOrderSDeliveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnCopyLink, @NonNull MaterialButton btnPrintWaybill,
      @NonNull MaterialButton btnRequest, @NonNull MaterialButton btnTrack,
      @NonNull ShapeableImageView ivProviderLogo, @NonNull RecyclerView rvInfo,
      @NonNull StatusView svStatus, @NonNull LinearLayout trackButtons,
      @NonNull TextView tvDeliveryDate, @NonNull TextView tvDeliveryDateTitle,
      @NonNull TextView tvProvider, @NonNull TextView tvRequestDeliveryInfo,
      @NonNull StatusView colorView, @NonNull TextView titleText, @NonNull TextView secondaryText,
      @NonNull TextView tertiaryText) {
    this.rootView = rootView;
    // findViewById searches rootView and its descendants, and the result type is inferred from the
    // field. A view with this ID that is not a TextView therefore throws ClassCastException here
    // rather than in bind.
    this.statusValueText = rootView.findViewById(R.id.status_value_text);
    this.subtitleText = rootView.findViewById(R.id.subtitle_text);
    this.deliveryInfoRow = rootView.findViewById(R.id.delivery_info_row);
    this.btnCopyLink = btnCopyLink;
    this.btnPrintWaybill = btnPrintWaybill;
    this.btnRequest = btnRequest;
    this.btnTrack = btnTrack;
    this.ivProviderLogo = ivProviderLogo;
    this.rvInfo = rvInfo;
    this.svStatus = svStatus;
    this.trackButtons = trackButtons;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvDeliveryDateTitle = tvDeliveryDateTitle;
    this.tvProvider = tvProvider;
    this.tvRequestDeliveryInfo = tvRequestDeliveryInfo;
    this.colorView = colorView;
    this.titleText = titleText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderSDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout root itself, which
    // bind casts to CoordinatorLayout.
    return bind(inflater.inflate(R.layout.dialog_order_s_delivery, null, false));
  }

  @NonNull
  public static DialogOrderSDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block past the return, and id keeps the failing ID
    // for the message.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_copy_link;
      MaterialButton btnCopyLink = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btn_print_waybill;
      MaterialButton btnPrintWaybill = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnPrintWaybill == null) {
        break missingId;
      }

      id = R.id.btn_request;
      MaterialButton btnRequest = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.btn_track;
      MaterialButton btnTrack = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnTrack == null) {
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

      // divider is fetched as a plain View with no cast, so a view of any type with this ID
      // satisfies the check. Like app_bar, collapsing_toolbar, content, provider and toolbar, it
      // is not stored.
      id = R.id.divider;
      View divider = ResourceStringProvider.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_provider_logo;
      ShapeableImageView ivProviderLogo = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivProviderLogo == null) {
        break missingId;
      }

      id = R.id.provider;
      LinearLayout provider = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (provider == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.sv_status;
      StatusView svStatus = (StatusView) ResourceStringProvider.findChildViewById(id, rootView);
      if (svStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // track_buttons must be a LinearLayout or subclass, or the cast throws ClassCastException.
      id = R.id.track_buttons;
      LinearLayout trackButtons = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (trackButtons == null) {
        break missingId;
      }

      id = R.id.tv_delivery_date;
      TextView tvDeliveryDate = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_delivery_date_title;
      TextView tvDeliveryDateTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDeliveryDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_provider;
      TextView tvProvider = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tv_request_delivery_info;
      TextView tvRequestDeliveryInfo = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvRequestDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.color_view;
      StatusView colorView = (StatusView) ResourceStringProvider.findChildViewById(id, rootView);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      TextView tertiaryText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tertiaryText == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs here after all 22 lookups. Many arguments share a type:
      // two StatusView, four MaterialButton and seven TextView. They must stay in the
      // constructor's parameter order, or fields would be bound to the wrong views.
      return new DialogOrderSDeliveryBinding((CoordinatorLayout) rootView, btnCopyLink,
          btnPrintWaybill, btnRequest, btnTrack, ivProviderLogo, rvInfo, svStatus, trackButtons,
          tvDeliveryDate, tvDeliveryDateTitle, tvProvider, tvRequestDeliveryInfo, colorView, titleText,
          secondaryText, tertiaryText);
    }
    // If tv_provider is missing, id is R.id.tv_provider and the message ends with
    // package:id/tv_provider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
