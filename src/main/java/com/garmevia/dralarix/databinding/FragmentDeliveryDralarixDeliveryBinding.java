/*
 * Binds the delivery screen's layout to typed view fields. inflate builds the view tree from
 * fragment_delivery_dralarix_delivery and hands its root to bind. bind looks up each required
 * child by ID and passes the ones it keeps to the constructor. It checks twenty-one IDs in a fixed
 * order but stores only eighteen of them plus the root: collapsing_toolbar, et_phone_number and
 * tv_map must exist yet get no field. The first ID that fails to resolve ends the lookup and is
 * named in the thrown error.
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
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.NoteView;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Holds typed references to the views of the fragment_delivery_dralarix_delivery layout. Each
 * field is set once in the constructor and never reassigned, so every reference stays tied to the
 * one view tree it was bound from.
 */
public final class FragmentDeliveryDralarixDeliveryBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it is given to CoordinatorLayout,
   * so a layout whose root is another type fails with a ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final FlexboxLayout flexProviders;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final NoteView nvUpdateAddress;

  @NonNull
  public final RecyclerView rvProviders;

  @NonNull
  public final TextView dralarixDeliveryAbout;

  /**
   * stateEmpty, stateLoading and stateProviders are separate required views. The binding holds all
   * of them at once and sets no visibility on any of them.
   */
  @NonNull
  public final LinearLayout stateEmpty;

  @NonNull
  public final LinearLayout stateLoading;

  @NonNull
  public final LinearLayout stateProviders;

  @NonNull
  public final FrameLayout states;

  /**
   * The input layout bound from til_phone_number. The et_phone_number edit text is also required
   * by bind but gets no field of its own, so code that needs it must find it by its ID.
   */
  @NonNull
  public final SbTextInputLayout tilPhoneNumber;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTitle;

  /**
   * Arguments arrive in the same order as the fields and are stored without any check. bind is
   * what guarantees that none of them is null, so any other caller must supply real views in this
   * order itself.
   */
  public FragmentDeliveryDralarixDeliveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout addressContainer, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnDone,
      @NonNull MaterialDivider divider, @NonNull TextView emptyViewText,
      @NonNull FlexboxLayout flexProviders,
      @NonNull ImageView logo, @NonNull NoteView nvUpdateAddress,
      @NonNull RecyclerView rvProviders, @NonNull TextView dralarixDeliveryAbout,
      @NonNull LinearLayout stateEmpty, @NonNull LinearLayout stateLoading,
      @NonNull LinearLayout stateProviders, @NonNull FrameLayout states,
      @NonNull SbTextInputLayout tilPhoneNumber, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressTitle) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.appBar = appBar;
    this.btnDone = btnDone;
    this.divider = divider;
    this.emptyViewText = emptyViewText;
    this.flexProviders = flexProviders;
    this.logo = logo;
    this.nvUpdateAddress = nvUpdateAddress;
    this.rvProviders = rvProviders;
    this.dralarixDeliveryAbout = dralarixDeliveryAbout;
    this.stateEmpty = stateEmpty;
    this.stateLoading = stateLoading;
    this.stateProviders = stateProviders;
    this.states = states;
    this.tilPhoneNumber = tilPhoneNumber;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root view that bind received, held as CoordinatorLayout in the field but
    // widened to View for the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryDralarixDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false yields a detached tree. The root's
    // layout_ attributes are not applied because there is no parent to build LayoutParams from,
    // and the caller must add getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.fragment_delivery_dralarix_delivery, null, false));
  }

  @NonNull
  public static FragmentDeliveryDralarixDeliveryBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when a break leaves the block it still
    // names the view that was missing.
    int id;
    // Each lookup that returns null breaks out of this labelled block. Only when all twenty-one
    // succeed does the return at its end run.
    missingId: {
      id = R.id.address_container;
      ConstraintLayout addressContainer = ResourceStringProvider.findChildViewById(id, rootView);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ResourceStringProvider.findChildViewById(id, rootView);
      if (btnDone == null) {
        break missingId;
      }

      // collapsing_toolbar is required here but not stored, so a layout without it fails bind even
      // though no field uses it.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ResourceStringProvider.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyViewText == null) {
        break missingId;
      }

      // et_phone_number is checked the same way and then dropped. For example, removing it from
      // the layout makes bind throw with its ID even though til_phone_number is found.
      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = ResourceStringProvider.findChildViewById(id, rootView);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.flex_providers;
      FlexboxLayout flexProviders = ResourceStringProvider.findChildViewById(id, rootView);
      if (flexProviders == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ResourceStringProvider.findChildViewById(id, rootView);
      if (logo == null) {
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

      id = R.id.dralarix_delivery_about;
      TextView dralarixDeliveryAbout = ResourceStringProvider.findChildViewById(id, rootView);
      if (dralarixDeliveryAbout == null) {
        break missingId;
      }

      id = R.id.state_empty;
      LinearLayout stateEmpty = ResourceStringProvider.findChildViewById(id, rootView);
      if (stateEmpty == null) {
        break missingId;
      }

      id = R.id.state_loading;
      LinearLayout stateLoading = ResourceStringProvider.findChildViewById(id, rootView);
      if (stateLoading == null) {
        break missingId;
      }

      id = R.id.state_providers;
      LinearLayout stateProviders = ResourceStringProvider.findChildViewById(id, rootView);
      if (stateProviders == null) {
        break missingId;
      }

      id = R.id.states;
      FrameLayout states = ResourceStringProvider.findChildViewById(id, rootView);
      if (states == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      SbTextInputLayout tilPhoneNumber = ResourceStringProvider.findChildViewById(id, rootView);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvAddressTitle == null) {
        break missingId;
      }

      // tv_map is the last check and is also not stored, so it can only fail after all twenty
      // other views were found.
      id = R.id.tv_map;
      TextView tvMap = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvMap == null) {
        break missingId;
      }

      // The root is cast, not looked up. The three views that were checked but are not listed here
      // are discarded once this returns.
      return new FragmentDeliveryDralarixDeliveryBinding((CoordinatorLayout) rootView,
          addressContainer, appBar, btnDone, divider, emptyViewText,
          flexProviders, logo, nvUpdateAddress, rvProviders, dralarixDeliveryAbout,
          stateEmpty, stateLoading, stateProviders, states, tilPhoneNumber, toolbar, tvAddress,
          tvAddressTitle);
    }
    // Reached only through a break. getResourceName turns the ID into a package:type/entry name,
    // so a missing btn_done yields a message ending in id/btn_done. getResourceName itself throws
    // Resources.NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. If several are absent, each fix reveals the next
    // one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
