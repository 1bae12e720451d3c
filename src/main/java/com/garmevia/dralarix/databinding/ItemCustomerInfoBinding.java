/*
 * Binds the item_customer_info layout, whose LinearLayout root holds text views, image views, two
 * LinearLayout sections, a MaterialCardView and a RecyclerView. bind checks eighteen child ids in
 * order and returns a binding that holds fifteen of them. card_analytics, contacts and
 * tv_analytics must exist but are not kept as fields. Both inflate overloads route through bind,
 * so a layout missing any of the eighteen ids throws a NullPointerException naming the first one
 * found absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Every child field is final and set once in the constructor. The binding never queries the tree
 * again, so it keeps pointing at the views found at bind time.
 */
public final class ItemCustomerInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnAdjust;

  @NonNull
  public final TextView btnHistory;

  @NonNull
  public final MaterialCardView cardLoyaltyProgram;

  /**
   * loyalty_program_data and loyalty_program_empty are both kept, so callers can switch between
   * them. Nothing in this class sets their visibility.
   */
  @NonNull
  public final LinearLayout loyaltyProgramData;

  @NonNull
  public final LinearLayout loyaltyProgramEmpty;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final TextView phoneText;

  /**
   * The RecyclerView is exposed bare; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCustomerInfo;

  @NonNull
  public final TextView tvAvailablePoints;

  @NonNull
  public final TextView tvJoined;

  @NonNull
  public final TextView tvLoyaltyProgram;

  @NonNull
  public final TextView tvSalesGenerated;

  @NonNull
  public final TextView tvTotalOrders;

  @NonNull
  public final TextView tvTotalSales;

  @NonNull
  public final ImageView whatsapp;

  /**
   * Sixteen arguments in the same order as the fields. Nothing is validated here, so direct
   * callers must supply non-null views themselves.
   */
  public ItemCustomerInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdjust,
      @NonNull TextView btnHistory, @NonNull MaterialCardView cardLoyaltyProgram,
      @NonNull LinearLayout loyaltyProgramData, @NonNull LinearLayout loyaltyProgramEmpty,
      @NonNull ImageView phone, @NonNull TextView phoneText, @NonNull RecyclerView rvCustomerInfo,
      @NonNull TextView tvAvailablePoints, @NonNull TextView tvJoined,
      @NonNull TextView tvLoyaltyProgram, @NonNull TextView tvSalesGenerated,
      @NonNull TextView tvTotalOrders, @NonNull TextView tvTotalSales, @NonNull ImageView whatsapp) {
    this.rootView = rootView;
    this.btnAdjust = btnAdjust;
    this.btnHistory = btnHistory;
    this.cardLoyaltyProgram = cardLoyaltyProgram;
    this.loyaltyProgramData = loyaltyProgramData;
    this.loyaltyProgramEmpty = loyaltyProgramEmpty;
    this.phone = phone;
    this.phoneText = phoneText;
    this.rvCustomerInfo = rvCustomerInfo;
    this.tvAvailablePoints = tvAvailablePoints;
    this.tvJoined = tvJoined;
    this.tvLoyaltyProgram = tvLoyaltyProgram;
    this.tvSalesGenerated = tvSalesGenerated;
    this.tvTotalOrders = tvTotalOrders;
    this.tvTotalSales = tvTotalSales;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload skips the three-argument one and inflates with no parent directly. The result
    // matches calling that overload with null and false.
    return bind(inflater.inflate(R.layout.item_customer_info, null, false));
  }

  @NonNull
  public static ItemCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams; the addView below does the attaching. A null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_customer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerInfoBinding bind(@NonNull View rootView) {
    int id;
    // Eighteen lookups follow, one per required id. The first null breaks out with id naming that
    // view, so later ids are never checked.
    missingId: {
      id = R.id.btn_adjust;
      TextView btnAdjust = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnAdjust == null) {
        break missingId;
      }

      id = R.id.btn_history;
      TextView btnHistory = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.card_analytics;
      // card_analytics is resolved only to prove it exists; the local is not passed to the
      // constructor.
      MaterialCardView cardAnalytics = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardAnalytics == null) {
        break missingId;
      }

      id = R.id.card_loyalty_program;
      MaterialCardView cardLoyaltyProgram = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardLoyaltyProgram == null) {
        break missingId;
      }

      id = R.id.contacts;
      // contacts is likewise checked only for presence and type.
      TextView contacts = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.loyalty_program_data;
      LinearLayout loyaltyProgramData = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (loyaltyProgramData == null) {
        break missingId;
      }

      id = R.id.loyalty_program_empty;
      LinearLayout loyaltyProgramEmpty = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (loyaltyProgramEmpty == null) {
        break missingId;
      }

      id = R.id.phone;
      ImageView phone = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.rv_customer_info;
      // The cast throws ClassCastException if the view under rv_customer_info is not a
      // RecyclerView.
      RecyclerView rvCustomerInfo = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (rvCustomerInfo == null) {
        break missingId;
      }

      id = R.id.tv_analytics;
      // tv_analytics is the third presence-only check; its local is not kept.
      TextView tvAnalytics = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvAnalytics == null) {
        break missingId;
      }

      id = R.id.tv_available_points;
      TextView tvAvailablePoints = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvAvailablePoints == null) {
        break missingId;
      }

      id = R.id.tv_joined;
      TextView tvJoined = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvJoined == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_program;
      TextView tvLoyaltyProgram = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvLoyaltyProgram == null) {
        break missingId;
      }

      id = R.id.tv_sales_generated;
      TextView tvSalesGenerated = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvSalesGenerated == null) {
        break missingId;
      }

      id = R.id.tv_total_orders;
      TextView tvTotalOrders = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTotalOrders == null) {
        break missingId;
      }

      id = R.id.tv_total_sales;
      TextView tvTotalSales = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTotalSales == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageView whatsapp = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (whatsapp == null) {
        break missingId;
      }

      // The views follow lookup order with the three presence-only ones left out, which is also
      // the constructor's parameter order.
      return new ItemCustomerInfoBinding((LinearLayout) rootView, btnAdjust, btnHistory,
          cardLoyaltyProgram, loyaltyProgramData, loyaltyProgramEmpty, phone, phoneText,
          rvCustomerInfo, tvAvailablePoints, tvJoined, tvLoyaltyProgram, tvSalesGenerated,
          tvTotalOrders, tvTotalSales, whatsapp);
    }
    // If phone_text is missing, for example, id is R.id.phone_text here and the exception names
    // it, even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
