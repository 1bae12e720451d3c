/*
 * Wraps the order detail screen's view tree so callers get typed view references instead of
 * repeated id lookups. inflate builds the tree from the fragment_order_detail layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order, casts it to its expected
 * type, and throws a NullPointerException naming the first id whose lookup gives null. When every
 * required child is found, bind passes them by position to the constructor, which stores them and
 * then searches the root for a second set of TextViews that stay null when absent. getRoot returns
 * the root CoordinatorLayout that all of these lookups start from.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, after the cast to CoordinatorLayout; the optional fields are searched
   * for beneath it and getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Bound from the id actions, not actions_card, so searching the layout for this field's name
   * finds nothing.
   */
  @NonNull
  public final MaterialCardView actionsCard;

  /**
   * Bound from the id amounts; it is a different list from rvPayoutAmounts, which comes from
   * rv_payout_amounts.
   */
  @NonNull
  public final RecyclerView amountsList;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A MaterialButton from btn_mark_as_paid, separate from the markAsPaid field, which is a
   * ConstraintLayout bound from mark_as_paid.
   */
  @NonNull
  public final MaterialButton btnMarkAsPaid;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final MaterialButton btnPrintWaybill;

  @NonNull
  public final MaterialButton btnViewPayout;

  @NonNull
  public final MaterialButton btnViewProfile;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final NoteView cancelReason;

  @NonNull
  public final MaterialCardView cardDelivery;

  @NonNull
  public final MaterialCardView cardPayout;

  @NonNull
  public final MaterialCardView cardTimeline;

  @NonNull
  public final RecyclerView customAttributes;

  /**
   * Held as a plain View because bind applies no cast for this id, so a view of any type with that
   * id satisfies it.
   */
  @NonNull
  public final View customAttributesDivider;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView customerPhone;

  @NonNull
  public final TextView date;

  /**
   * A StatusView from delivery_status, separate from the optional TextView field tvDeliveryStatus,
   * which reads tv_delivery_status and may be null.
   */
  @NonNull
  public final StatusView deliveryStatus;

  @NonNull
  public final TextView fulfillmentStatus;

  @NonNull
  public final MaterialCardView fulfillmentStatusIconColor;

  @NonNull
  public final ShapeableImageView ivDeliveryProviderLogo;

  @NonNull
  public final LinearLayout llPointsEarned;

  @NonNull
  public final ConstraintLayout markAsPaid;

  @NonNull
  public final NoteView noteArchivedOrder;

  @NonNull
  public final NoteView noteBillRequest;

  @NonNull
  public final NoteView noteScheduledOrder;

  @NonNull
  public final NoteView noteStaffAssistance;

  @NonNull
  public final RecyclerView orderInfoList;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final MaterialCardView paymentStatusIconColor;

  @NonNull
  public final NoteView payoutNote;

  /**
   * A StatusView from payout_status; the optional tvPayoutStatus field reads tv_payout_status
   * instead and may be null.
   */
  @NonNull
  public final StatusView payoutStatus;

  /**
   * Bound from pending_payment_value; bind also requires a TextView with the id pending_payment
   * but keeps no field for it.
   */
  @NonNull
  public final TextView pendingPaymentValue;

  /**
   * An ImageView from the id phone, while customerPhone is the TextView bound from customer_phone.
   */
  @NonNull
  public final ImageView phone;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPayoutAmounts;

  @NonNull
  public final RecyclerView rvProductGroups;

  @NonNull
  public final RecyclerView rvTimeline;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvDeliveryDateTitle;

  @NonNull
  public final TextView tvDeliveryProvider;

  @NonNull
  public final TextView tvPayoutAmount;

  @NonNull
  public final TextView tvPointsEarned;

  @NonNull
  public final TextView tvSellerNote;

  /**
   * An ImageView from the id whatsapp; it is the last required lookup in bind and the last
   * constructor argument.
   */
  @NonNull
  public final ImageView whatsapp;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvOrderNumber;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvDeliveryAddress;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvSummary;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvDeliveryMethod;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvDeliveryTime;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvCourierName;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvTrackingNumber;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvRecipientName;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvRecipientPhone;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvDeliveryNote;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvPickupAddress;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvDeliveryStatus;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvDeliveryFee;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvEstimatedDelivery;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvPaymentSummary;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvPaymentMethod;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvPaidAt;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvTransactionId;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvPayoutStatus;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvPayoutDate;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvTableName;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvOrderSource;

  /** Looked up by id in the constructor; null when the layout lacks it. */
  public final TextView tvPrinterConnected;

  /**
   * Takes the required views in a fixed positional order that bind matches exactly. Many
   * parameters share a type, such as the TextViews and RecyclerViews, so swapping two of them in a
   * call still compiles but wires the wrong view to a field. A direct caller that bypasses bind
   * must supply non-null views itself, since nothing here checks them.
   */
  public FragmentOrderDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView actionsCard, @NonNull RecyclerView amountsList,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnMarkAsPaid,
      @NonNull MaterialButton btnPositive, @NonNull MaterialButton btnPrintWaybill,
      @NonNull MaterialButton btnViewPayout, @NonNull MaterialButton btnViewProfile,
      @NonNull MaterialButton cancelButton, @NonNull NoteView cancelReason,
      @NonNull MaterialCardView cardDelivery, @NonNull MaterialCardView cardPayout,
      @NonNull MaterialCardView cardTimeline, @NonNull RecyclerView customAttributes,
      @NonNull View customAttributesDivider, @NonNull TextView customerName,
      @NonNull TextView customerPhone, @NonNull TextView date,
      @NonNull StatusView deliveryStatus, @NonNull TextView fulfillmentStatus,
      @NonNull MaterialCardView fulfillmentStatusIconColor,
      @NonNull ShapeableImageView ivDeliveryProviderLogo, @NonNull LinearLayout llPointsEarned,
      @NonNull ConstraintLayout markAsPaid, @NonNull NoteView noteArchivedOrder,
      @NonNull NoteView noteBillRequest, @NonNull NoteView noteScheduledOrder,
      @NonNull NoteView noteStaffAssistance, @NonNull RecyclerView orderInfoList,
      @NonNull TextView paymentStatus, @NonNull MaterialCardView paymentStatusIconColor,
      @NonNull NoteView payoutNote, @NonNull StatusView payoutStatus,
      @NonNull TextView pendingPaymentValue, @NonNull ImageView phone,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvPayoutAmounts,
      @NonNull RecyclerView rvProductGroups, @NonNull RecyclerView rvTimeline,
      @NonNull MaterialToolbar toolbar, @NonNull TextView totalPrice,
      @NonNull TextView tvDeliveryDate, @NonNull TextView tvDeliveryDateTitle,
      @NonNull TextView tvDeliveryProvider, @NonNull TextView tvPayoutAmount,
      @NonNull TextView tvPointsEarned, @NonNull TextView tvSellerNote,
      @NonNull ImageView whatsapp) {
    // Plain stores of the arguments with no null checks; the @NonNull markers only hold when the
    // arguments come from bind, which has already rejected every null.
    this.rootView = rootView;
    this.actionsCard = actionsCard;
    this.amountsList = amountsList;
    this.appBar = appBar;
    this.btnMarkAsPaid = btnMarkAsPaid;
    this.btnPositive = btnPositive;
    this.btnPrintWaybill = btnPrintWaybill;
    this.btnViewPayout = btnViewPayout;
    this.btnViewProfile = btnViewProfile;
    this.cancelButton = cancelButton;
    this.cancelReason = cancelReason;
    this.cardDelivery = cardDelivery;
    this.cardPayout = cardPayout;
    this.cardTimeline = cardTimeline;
    this.customAttributes = customAttributes;
    this.customAttributesDivider = customAttributesDivider;
    this.customerName = customerName;
    this.customerPhone = customerPhone;
    this.date = date;
    this.deliveryStatus = deliveryStatus;
    this.fulfillmentStatus = fulfillmentStatus;
    this.fulfillmentStatusIconColor = fulfillmentStatusIconColor;
    this.ivDeliveryProviderLogo = ivDeliveryProviderLogo;
    this.llPointsEarned = llPointsEarned;
    this.markAsPaid = markAsPaid;
    this.noteArchivedOrder = noteArchivedOrder;
    this.noteBillRequest = noteBillRequest;
    this.noteScheduledOrder = noteScheduledOrder;
    this.noteStaffAssistance = noteStaffAssistance;
    this.orderInfoList = orderInfoList;
    this.paymentStatus = paymentStatus;
    this.paymentStatusIconColor = paymentStatusIconColor;
    this.payoutNote = payoutNote;
    this.payoutStatus = payoutStatus;
    this.pendingPaymentValue = pendingPaymentValue;
    this.phone = phone;
    this.refreshLayout = refreshLayout;
    this.rvPayoutAmounts = rvPayoutAmounts;
    this.rvProductGroups = rvProductGroups;
    this.rvTimeline = rvTimeline;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvDeliveryDateTitle = tvDeliveryDateTitle;
    this.tvDeliveryProvider = tvDeliveryProvider;
    this.tvPayoutAmount = tvPayoutAmount;
    this.tvPointsEarned = tvPointsEarned;
    this.tvSellerNote = tvSellerNote;
    this.whatsapp = whatsapp;
    // The optional lookups run after rootView is stored and use View.findViewById, which searches
    // rootView and its descendants and returns null when nothing matches. The result is cast to
    // TextView on assignment, so a view of another type with one of these ids throws
    // ClassCastException here rather than leaving the field null.
    this.tvOrderNumber = rootView.findViewById(R.id.tv_order_number);
    this.tvDeliveryAddress = rootView.findViewById(R.id.tv_delivery_address);
    this.tvSummary = rootView.findViewById(R.id.tv_summary);
    this.tvDeliveryMethod = rootView.findViewById(R.id.tv_delivery_method);
    this.tvDeliveryTime = rootView.findViewById(R.id.tv_delivery_time);
    this.tvCourierName = rootView.findViewById(R.id.tv_courier_name);
    this.tvTrackingNumber = rootView.findViewById(R.id.tv_tracking_number);
    this.tvRecipientName = rootView.findViewById(R.id.tv_recipient_name);
    this.tvRecipientPhone = rootView.findViewById(R.id.tv_recipient_phone);
    this.tvDeliveryNote = rootView.findViewById(R.id.tv_delivery_note);
    this.tvPickupAddress = rootView.findViewById(R.id.tv_pickup_address);
    this.tvDeliveryStatus = rootView.findViewById(R.id.tv_delivery_status);
    this.tvDeliveryFee = rootView.findViewById(R.id.tv_delivery_fee);
    this.tvEstimatedDelivery = rootView.findViewById(R.id.tv_estimated_delivery);
    this.tvPaymentSummary = rootView.findViewById(R.id.tv_payment_summary);
    this.tvPaymentMethod = rootView.findViewById(R.id.tv_payment_method);
    this.tvPaidAt = rootView.findViewById(R.id.tv_paid_at);
    this.tvTransactionId = rootView.findViewById(R.id.tv_transaction_id);
    this.tvPayoutStatus = rootView.findViewById(R.id.tv_payout_status);
    this.tvPayoutDate = rootView.findViewById(R.id.tv_payout_date);
    this.tvTableName = rootView.findViewById(R.id.tv_table_name);
    this.tvOrderSource = rootView.findViewById(R.id.tv_order_source);
    this.tvPrinterConnected = rootView.findViewById(R.id.tv_printer_connected);
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same CoordinatorLayout object that bind received, not a wrapper around it.
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and any
    // layout_ attributes on the layout's root element are not applied to a parent; the caller has
    // to attach the tree itself. All validation then happens in bind, so a layout missing a
    // required id fails here with the same NullPointerException.
    return bind(inflater.inflate(R.layout.fragment_order_detail, null, false));
  }

  /**
   * rootView must be the root of a tree holding every required id and must itself be a
   * CoordinatorLayout. Passing a child view or another layout's root ends in a
   * NullPointerException or ClassCastException; this method never returns null.
   */
  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // with its id kept for the error message.
    int id;
    // The labeled block lets each failed check jump past the return straight to the throw below.
    // The block cannot finish normally, because its last statement is a return.
    missingId: {
      // id is assigned before each lookup, so at any break it names exactly the view whose lookup
      // just gave null.
      id = R.id.actions;
      // The cast is applied before the null check. A cast of null succeeds in Java, so a missing
      // view still reaches the check, while a present view of the wrong type throws
      // ClassCastException at this point.
      MaterialCardView actionsCard = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (actionsCard == null) {
        break missingId;
      }

      id = R.id.amounts;
      RecyclerView amountsList = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (amountsList == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_mark_as_paid;
      MaterialButton btnMarkAsPaid = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnMarkAsPaid == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      MaterialButton btnPositive = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btn_print_waybill;
      MaterialButton btnPrintWaybill = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnPrintWaybill == null) {
        break missingId;
      }

      id = R.id.btn_view_payout;
      MaterialButton btnViewPayout = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnViewPayout == null) {
        break missingId;
      }

      id = R.id.btn_view_profile;
      MaterialButton btnViewProfile = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnViewProfile == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_reason;
      NoteView cancelReason = (NoteView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cancelReason == null) {
        break missingId;
      }

      id = R.id.card_delivery;
      MaterialCardView cardDelivery = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardDelivery == null) {
        break missingId;
      }

      id = R.id.card_payout;
      MaterialCardView cardPayout = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardPayout == null) {
        break missingId;
      }

      id = R.id.card_timeline;
      MaterialCardView cardTimeline = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardTimeline == null) {
        break missingId;
      }

      // collapsing_toolbar and content are required like the rest: a layout without either makes
      // bind throw, even though no field keeps them.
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

      // The cast comes after the collapsing_toolbar and content checks. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException here only if those two ids were
      // found; otherwise the missing-view error is raised first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.custom_attributes;
      RecyclerView customAttributes = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (customAttributes == null) {
        break missingId;
      }

      // No cast here, so any view type with this id passes; only a null lookup fails.
      id = R.id.custom_attributes_divider;
      View customAttributesDivider = ResourceStringProvider.findChildViewById(id, rootView);
      if (customAttributesDivider == null) {
        break missingId;
      }

      id = R.id.customer_name;
      TextView customerName = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (customerName == null) {
        break missingId;
      }

      // The title views customer_name_title and customer_phone_title are checked only for
      // presence; the binding keeps no field for either.
      id = R.id.customer_name_title;
      TextView customerNameTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (customerNameTitle == null) {
        break missingId;
      }

      id = R.id.customer_phone;
      TextView customerPhone = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (customerPhone == null) {
        break missingId;
      }

      id = R.id.customer_phone_title;
      TextView customerPhoneTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (customerPhoneTitle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (date == null) {
        break missingId;
      }

      // delivery_provider_divider is taken as a plain View and checked only for presence.
      id = R.id.delivery_provider_divider;
      View deliveryProviderDivider = ResourceStringProvider.findChildViewById(id, rootView);
      if (deliveryProviderDivider == null) {
        break missingId;
      }

      id = R.id.delivery_status;
      StatusView deliveryStatus = (StatusView) ResourceStringProvider.findChildViewById(id, rootView);
      if (deliveryStatus == null) {
        break missingId;
      }

      // The id divider must be a TextView, unlike the two other dividers in this method, which are
      // accepted as any View.
      id = R.id.divider;
      TextView divider = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fulfillment_status;
      TextView fulfillmentStatus = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (fulfillmentStatus == null) {
        break missingId;
      }

      // fulfillment_status_icon must exist as a FrameLayout, but only the colour card inside the
      // next lookup is kept as a field.
      id = R.id.fulfillment_status_icon;
      FrameLayout fulfillmentStatusIcon = (FrameLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (fulfillmentStatusIcon == null) {
        break missingId;
      }

      id = R.id.fulfillment_status_icon_color;
      MaterialCardView fulfillmentStatusIconColor = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (fulfillmentStatusIconColor == null) {
        break missingId;
      }

      id = R.id.iv_delivery_provider_logo;
      ShapeableImageView ivDeliveryProviderLogo = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivDeliveryProviderLogo == null) {
        break missingId;
      }

      id = R.id.ll_points_earned;
      LinearLayout llPointsEarned = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (llPointsEarned == null) {
        break missingId;
      }

      id = R.id.mark_as_paid;
      ConstraintLayout markAsPaid = (ConstraintLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (markAsPaid == null) {
        break missingId;
      }

      id = R.id.note_archived_order;
      NoteView noteArchivedOrder = (NoteView) ResourceStringProvider.findChildViewById(id, rootView);
      if (noteArchivedOrder == null) {
        break missingId;
      }

      id = R.id.note_bill_request;
      NoteView noteBillRequest = (NoteView) ResourceStringProvider.findChildViewById(id, rootView);
      if (noteBillRequest == null) {
        break missingId;
      }

      id = R.id.note_scheduled_order;
      NoteView noteScheduledOrder = (NoteView) ResourceStringProvider.findChildViewById(id, rootView);
      if (noteScheduledOrder == null) {
        break missingId;
      }

      id = R.id.note_staff_assistance;
      NoteView noteStaffAssistance = (NoteView) ResourceStringProvider.findChildViewById(id, rootView);
      if (noteStaffAssistance == null) {
        break missingId;
      }

      id = R.id.order_info_list;
      RecyclerView orderInfoList = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (orderInfoList == null) {
        break missingId;
      }

      id = R.id.payment_status;
      TextView paymentStatus = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (paymentStatus == null) {
        break missingId;
      }

      // payment_status_icon follows the same pattern as the fulfillment icon: the FrameLayout is
      // checked, and only the colour card after it is stored.
      id = R.id.payment_status_icon;
      FrameLayout paymentStatusIcon = (FrameLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (paymentStatusIcon == null) {
        break missingId;
      }

      id = R.id.payment_status_icon_color;
      MaterialCardView paymentStatusIconColor = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (paymentStatusIconColor == null) {
        break missingId;
      }

      id = R.id.payout_note;
      NoteView payoutNote = (NoteView) ResourceStringProvider.findChildViewById(id, rootView);
      if (payoutNote == null) {
        break missingId;
      }

      id = R.id.payout_status;
      StatusView payoutStatus = (StatusView) ResourceStringProvider.findChildViewById(id, rootView);
      if (payoutStatus == null) {
        break missingId;
      }

      id = R.id.pending_payment;
      TextView pendingPayment = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (pendingPayment == null) {
        break missingId;
      }

      id = R.id.pending_payment_value;
      TextView pendingPaymentValue = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (pendingPaymentValue == null) {
        break missingId;
      }

      id = R.id.phone;
      ImageView phone = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (phone == null) {
        break missingId;
      }

      // provider must be a LinearLayout; it is checked for presence and not stored.
      id = R.id.provider;
      LinearLayout provider = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (provider == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_payout_amounts;
      RecyclerView rvPayoutAmounts = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (rvPayoutAmounts == null) {
        break missingId;
      }

      id = R.id.rv_product_groups;
      RecyclerView rvProductGroups = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (rvProductGroups == null) {
        break missingId;
      }

      id = R.id.rv_timeline;
      RecyclerView rvTimeline = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (rvTimeline == null) {
        break missingId;
      }

      // textView5 is required by id alone. If that id is renamed in the layout without a matching
      // change here, every bind throws and names it.
      id = R.id.textView5;
      TextView textView5 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (totalPrice == null) {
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

      id = R.id.tv_delivery_provider;
      TextView tvDeliveryProvider = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDeliveryProvider == null) {
        break missingId;
      }

      // tv_delivery_title is checked for presence only, unlike tv_delivery_date_title, which
      // becomes a field.
      id = R.id.tv_delivery_title;
      TextView tvDeliveryTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.tv_payout_amount;
      TextView tvPayoutAmount = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvPayoutAmount == null) {
        break missingId;
      }

      id = R.id.tv_points_earned;
      TextView tvPointsEarned = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvPointsEarned == null) {
        break missingId;
      }

      id = R.id.tv_seller_note;
      TextView tvSellerNote = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvSellerNote == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageView whatsapp = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The arguments follow the constructor's
      // positional order, and coordinatorLayout, the cast root, becomes rootView.
      return new FragmentOrderDetailBinding(coordinatorLayout, actionsCard, amountsList,
          appBar, btnMarkAsPaid, btnPositive, btnPrintWaybill, btnViewPayout, btnViewProfile,
          cancelButton, cancelReason, cardDelivery, cardPayout, cardTimeline, customAttributes,
          customAttributesDivider, customerName, customerPhone, date, deliveryStatus,
          fulfillmentStatus, fulfillmentStatusIconColor, ivDeliveryProviderLogo, llPointsEarned,
          markAsPaid, noteArchivedOrder, noteBillRequest, noteScheduledOrder, noteStaffAssistance,
          orderInfoList, paymentStatus, paymentStatusIconColor, payoutNote, payoutStatus,
          pendingPaymentValue, phone, refreshLayout, rvPayoutAmounts, rvProductGroups, rvTimeline,
          toolbar, totalPrice, tvDeliveryDate, tvDeliveryDateTitle, tvDeliveryProvider,
          tvPayoutAmount, tvPointsEarned, tvSellerNote, whatsapp);
    }
    // This is reached only through a break, so id still holds the lookup that returned null.
    // Because the checks run in a fixed order, only the first missing id is reported when several
    // are absent. getResourceName gives the full "package:type/entry" form, for example
    // "com.garmevia.dralarix:id/actions" when the actions card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Traced example: a layout that lacks both cancel_button and toolbar breaks at the
    // cancel_button check, because that check runs first. id then holds R.id.cancel_button and the
    // message names cancel_button. The exception is a NullPointerException, so callers expecting a
    // null return from bind instead see it thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
