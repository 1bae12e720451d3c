/*
 * Wraps the MaterialCardView root of R.layout.item_variant_option and seven children: a remove
 * ImageButton, a ChipGroup, a VariantColorValueView, two SbTextInputLayout views, a
 * VariantValueView and a title TextView. inflate passes the root to bind, which looks the children
 * up in a fixed order and builds the binding only when all seven are found. Otherwise it throws
 * NullPointerException naming the first absent id, so no field of a built instance is null.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.garmevia.dralarix.core.view.VariantColorValueView;
import com.garmevia.dralarix.core.view.VariantValueView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class ItemVariantOptionBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ChipGroup cgAddedValues;

  @NonNull
  public final VariantColorValueView optionColor;

  /**
   * optionCustom and optionType share the type SbTextInputLayout, so swapping their constructor
   * arguments would compile but bind each field to the other view.
   */
  @NonNull
  public final SbTextInputLayout optionCustom;

  @NonNull
  public final SbTextInputLayout optionType;

  @NonNull
  public final VariantValueView optionValue;

  @NonNull
  public final TextView tvTitle;

  public ItemVariantOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnRemove, @NonNull ChipGroup cgAddedValues,
      @NonNull VariantColorValueView optionColor, @NonNull SbTextInputLayout optionCustom,
      @NonNull SbTextInputLayout optionType, @NonNull VariantValueView optionValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.cgAddedValues = cgAddedValues;
    this.optionColor = optionColor;
    this.optionCustom = optionCustom;
    this.optionType = optionType;
    this.optionValue = optionValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariantOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The only inflate overload passes no parent, so the card is unattached and its layout_
    // attributes get no parent LayoutParams.
    return bind(inflater.inflate(R.layout.item_variant_option, null, false));
  }

  @NonNull
  public static ItemVariantOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Lookups run btn_remove, cg_added_values, option_color, option_custom, option_type,
    // option_value, tv_title; with the first four found and option_type missing, id holds
    // R.id.option_type and the message names it.
    missingId: {
      id = R.id.btn_remove;
      ImageButton btnRemove = ResourceStringProvider.findChildViewById(id, rootView);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.cg_added_values;
      ChipGroup cgAddedValues = ResourceStringProvider.findChildViewById(id, rootView);
      if (cgAddedValues == null) {
        break missingId;
      }

      id = R.id.option_color;
      VariantColorValueView optionColor = ResourceStringProvider.findChildViewById(id, rootView);
      if (optionColor == null) {
        break missingId;
      }

      id = R.id.option_custom;
      SbTextInputLayout optionCustom = ResourceStringProvider.findChildViewById(id, rootView);
      if (optionCustom == null) {
        break missingId;
      }

      id = R.id.option_type;
      SbTextInputLayout optionType = ResourceStringProvider.findChildViewById(id, rootView);
      if (optionType == null) {
        break missingId;
      }

      id = R.id.option_value;
      VariantValueView optionValue = ResourceStringProvider.findChildViewById(id, rootView);
      if (optionValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other type throws ClassCastException after all
      // seven children were found.
      return new ItemVariantOptionBinding((MaterialCardView) rootView, btnRemove, cgAddedValues,
          optionColor, optionCustom, optionType, optionValue, tvTitle);
    }
    // getResourceName maps the numeric id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
