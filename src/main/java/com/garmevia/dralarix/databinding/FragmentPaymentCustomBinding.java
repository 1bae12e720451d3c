/*
 * Binds the custom payment method screen to typed view references. inflate builds the layout
 * without a parent and passes it to bind, which looks up each required child in a fixed order and
 * builds the binding only when all of them are found. The app bar, collapsing toolbar, dot and
 * status_text lookups serve only as presence checks and are not kept as fields. A missing view
 * stops binding with a NullPointerException naming its resource, and a root that is not a
 * CoordinatorLayout fails the cast instead.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentCustomBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final SbTextInputLayout instructionsInput;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * statusText holds the view with id status, not the one with id status_text; status_text only
   * has to exist.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout statusInfo;

  @NonNull
  public final SwitchMaterial statusSwitch;

  @NonNull
  public final SbTextInputLayout titleInput;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor does no lookups or checks of its own, so a direct caller must pass non-null
   * views from one tree.
   */
  public FragmentPaymentCustomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull TextView infoText,
      @NonNull SbTextInputLayout instructionsInput, @NonNull MaterialButton saveButton,
      @NonNull TextView statusText, @NonNull ConstraintLayout statusInfo,
      @NonNull SwitchMaterial statusSwitch, @NonNull SbTextInputLayout titleInput,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.infoText = infoText;
    this.instructionsInput = instructionsInput;
    this.saveButton = saveButton;
    this.statusText = statusText;
    this.statusInfo = statusInfo;
    this.statusSwitch = statusSwitch;
    this.titleInput = titleInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated unattached, so callers add getRoot() to their own container.
    return bind(inflater.inflate(R.layout.fragment_payment_custom, null, false));
  }

  @NonNull
  public static FragmentPaymentCustomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast runs only after both app bar checks pass; for example, a layout lacking
      // collapsing_toolbar throws the missing-view exception before any ClassCastException can
      // happen.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.delete;
      MaterialButton deleteButton = ResourceStringProvider.findChildViewById(id, rootView);
      if (deleteButton == null) {
        break missingId;
      }

      // The dot TextView is dropped after this check, yet removing it from the layout still makes
      // bind throw.
      id = R.id.dot;
      TextView dot = ResourceStringProvider.findChildViewById(id, rootView);
      if (dot == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ResourceStringProvider.findChildViewById(id, rootView);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.instructions;
      SbTextInputLayout instructionsInput = ResourceStringProvider.findChildViewById(id, rootView);
      if (instructionsInput == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton saveButton = ResourceStringProvider.findChildViewById(id, rootView);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.status;
      TextView statusText = ResourceStringProvider.findChildViewById(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_info;
      ConstraintLayout statusInfo = ResourceStringProvider.findChildViewById(id, rootView);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchMaterial statusSwitch = ResourceStringProvider.findChildViewById(id, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      // Held under a separate name because statusText already refers to the status view; it is
      // kept only as a presence check.
      id = R.id.status_text;
      TextView statusText2 = ResourceStringProvider.findChildViewById(id, rootView);
      if (statusText2 == null) {
        break missingId;
      }

      id = R.id.title;
      SbTextInputLayout titleInput = ResourceStringProvider.findChildViewById(id, rootView);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPaymentCustomBinding(root, deleteButton, infoText,
          instructionsInput, saveButton, statusText, statusInfo, statusSwitch, titleInput, toolbar);
    }
    // Because id is reassigned before each lookup, it names exactly the one that failed; for
    // example, if title is missing, the message carries the resource name of title and toolbar is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
