/*
 * Binds the dialog_feature_unavailable layout, exposing the later and update buttons plus the
 * title and description text views so callers can fill in and wire up the dialog. inflate inflates
 * the layout with no parent and passes it to bind. bind looks up btn_later, btn_update,
 * featureUnavailableDescription and featureUnavailableTitle in that order, and creates the binding
 * only when all four are found; otherwise it throws with the first missing name.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogFeatureUnavailableBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnLater;

  public final MaterialButton btnUpdate;

  public final TextView featureUnavailableDescription;

  public final TextView featureUnavailableTitle;

  /**
   * Arguments arrive in the same order that bind resolves them; two MaterialButton and two
   * TextView parameters sit side by side, so swapping same-typed arguments still compiles but
   * binds the wrong views.
   */
  public DialogFeatureUnavailableBinding(LinearLayout rootView,
      MaterialButton btnLater, MaterialButton btnUpdate,
      TextView featureUnavailableDescription,
      TextView featureUnavailableTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnUpdate = btnUpdate;
    this.featureUnavailableDescription = featureUnavailableDescription;
    this.featureUnavailableTitle = featureUnavailableTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogFeatureUnavailableBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_feature_unavailable, null, false));
  }

  public static DialogFeatureUnavailableBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_later;
      MaterialButton btnLater = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_update;
      MaterialButton btnUpdate = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.featureUnavailableDescription;
      TextView featureUnavailableDescription = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (featureUnavailableDescription == null) {
        break missingId;
      }

      id = R.id.featureUnavailableTitle;
      TextView featureUnavailableTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (featureUnavailableTitle == null) {
        break missingId;
      }

      return new DialogFeatureUnavailableBinding((LinearLayout) rootView, btnLater, btnUpdate,
          featureUnavailableDescription, featureUnavailableTitle);
    }
    // Runs after any of the four checks fails; id still holds the ID from the failing step, and
    // getResourceName supplies its readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
