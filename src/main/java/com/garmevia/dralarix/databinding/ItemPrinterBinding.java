/*
 * Binds a printer row: a ConstraintLayout root holding a status switch, a description and a title.
 * Each inflate call builds the row from item_printer and hands the root to bind. bind looks up
 * switch_status, tv_description and tv_title in that order. The first one that comes back null
 * aborts the lookup and the exception names it. When all three exist, the binding keeps them in
 * final fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class ItemPrinterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial switchStatus;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order after the root is switch, then description, then title, matching the fields.
   */
  public ItemPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial switchStatus, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.switchStatus = switchStatus;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_printer, null, false));
  }

  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent only supplies LayoutParams, and the addView below attaches the view.
    // addView throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterBinding bind(@NonNull View rootView) {
    // Required children are checked in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.switch_status;
      // A child under this ID that is not a SwitchMaterial causes ClassCastException, not the
      // missing-view message.
      SwitchMaterial switchStatus = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Reached only when switch_status and tv_description were both found.
      TextView tvTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPrinterBinding((ConstraintLayout) rootView, switchStatus, tvDescription,
          tvTitle);
    }
    // For example, with tv_description absent, tv_title is never looked up and the message names
    // tv_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
