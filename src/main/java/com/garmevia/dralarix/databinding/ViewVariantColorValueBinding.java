/*
 * Binds the variant colour value layout: a LinearLayout root holding an add button, two
 * MaterialCardViews named color and color_container, and an SbTextInputLayout. bind looks up
 * btn_add, color, color_container and til_variant_color in that order. It builds the binding only
 * when all four are found, and otherwise throws naming the first missing id. inflate creates the
 * layout with no parent and passes it straight to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ViewVariantColorValueBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Comes from the btn_add id, the same id that ViewVariantValueBinding looks up in its own
   * layout.
   */
  public final MaterialButton addButton;

  public final MaterialCardView color;

  public final MaterialCardView colorContainer;

  public final SbTextInputLayout variantColorLayout;

  public ViewVariantColorValueBinding(LinearLayout root, MaterialButton addButton,
      MaterialCardView color, MaterialCardView colorContainer,
      SbTextInputLayout variantColorLayout) {
    this.root = root;
    this.addButton = addButton;
    this.color = color;
    this.colorContainer = colorContainer;
    this.variantColorLayout = variantColorLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ViewVariantColorValueBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add;
      MaterialButton addButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_add, rootView);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.color;
      MaterialCardView color = (MaterialCardView) ResourceStringProvider.findChildViewById(R.id.color, rootView);
      if (color == null) {
        break missingId;
      }

      id = R.id.color_container;
      MaterialCardView colorContainer = (MaterialCardView) ResourceStringProvider.findChildViewById(R.id.color_container, rootView);
      if (colorContainer == null) {
        break missingId;
      }

      // The field is called variantColorLayout but the id is til_variant_color, so search the
      // layout XML by the id.
      id = R.id.til_variant_color;
      SbTextInputLayout variantColorLayout = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.til_variant_color, rootView);
      if (variantColorLayout == null) {
        break missingId;
      }

      return new ViewVariantColorValueBinding((LinearLayout) rootView, addButton, color,
          colorContainer, variantColorLayout);
    }
    // For example, with btn_add and color present and color_container absent, id here is
    // R.id.color_container, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewVariantColorValueBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_variant_color_value, null, false));
  }
}
