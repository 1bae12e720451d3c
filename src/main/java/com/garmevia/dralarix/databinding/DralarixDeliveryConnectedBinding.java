/*
 * Wraps the root LinearLayout of R.layout.dralarix_delivery_connected with its settings
 * ImageButton, providers RecyclerView and two NoteView children, so callers reach them through
 * final fields. Both inflate overloads inflate the layout without attaching it and hand the root
 * to bind. bind checks the four children in a fixed order and builds the binding only when all are
 * found; otherwise it throws NullPointerException naming the first absent id, so no built instance
 * holds a null child.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.NoteView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.dralarix_delivery_connected with a LinearLayout root and four required
 * children.
 */
public final class DralarixDeliveryConnectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final RecyclerView rvProviders;

  @NonNull
  public final NoteView nvProductWeight;

  @NonNull
  public final NoteView nvUpdateAddress;

  /**
   * Parameters arrive in a different order from the field declarations, with rvProviders last, and
   * bind passes them in exactly this order.
   */
  public DralarixDeliveryConnectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnSettings, @NonNull NoteView nvProductWeight,
      @NonNull NoteView nvUpdateAddress, @NonNull RecyclerView rvProviders) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.rvProviders = rvProviders;
    this.nvProductWeight = nvProductWeight;
    this.nvUpdateAddress = nvUpdateAddress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes get no parent LayoutParams and the view stays
   * unattached.
   */
  @NonNull
  public static DralarixDeliveryConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dralarix_delivery_connected, null, false));
  }

  /** Inflated unattached so the parent only supplies LayoutParams; added to it when attachToParent. */
  @NonNull
  public static DralarixDeliveryConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dralarix_delivery_connected, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException despite the Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DralarixDeliveryConnectedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out with id still holding that child's id; for example, if
    // btn_settings is found but nv_product_weight is not, id equals R.id.nv_product_weight and the
    // message names it.
    missingId: {
      id = R.id.btn_settings;
      ImageButton btnSettings = ResourceStringProvider.findChildViewById(id, rootView);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.nv_product_weight;
      NoteView nvProductWeight = ResourceStringProvider.findChildViewById(id, rootView);
      if (nvProductWeight == null) {
        break missingId;
      }

      id = R.id.nv_update_address;
      NoteView nvUpdateAddress = ResourceStringProvider.findChildViewById(id, rootView);
      if (nvUpdateAddress == null) {
        break missingId;
      }

      id = R.id.rv_providers;
      RecyclerView rvProviders = ResourceStringProvider.findChildViewById(id, rootView);
      if (rvProviders == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException after all
      // four children were found.
      return new DralarixDeliveryConnectedBinding((LinearLayout) rootView, btnSettings,
          nvProductWeight, nvUpdateAddress, rvProviders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
