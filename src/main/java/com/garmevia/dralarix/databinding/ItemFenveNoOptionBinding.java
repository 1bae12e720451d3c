/*
 * Binds a LinearLayout row holding a VariantColorValueView and a VariantValueView, both kept as
 * fields. inflate inflates the item_edit_variant_option layout without a parent and passes it to
 * bind. bind resolves option_color, then option_value, and throws on the first one that is absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.VariantColorValueView;
import com.garmevia.dralarix.core.view.VariantValueView;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a LinearLayout. */
public final class ItemFenveNoOptionBinding implements ViewBinding {
  public final LinearLayout root;

  public final VariantColorValueView optionColor;

  public final VariantValueView optionValue;

  public ItemFenveNoOptionBinding(LinearLayout root, VariantColorValueView optionColor,
      VariantValueView optionValue) {
    this.root = root;
    this.optionColor = optionColor;
    this.optionValue = optionValue;
  }

  public static ItemFenveNoOptionBinding bind(View rootView) {
    int id;
    // id is updated before each lookup so the shared error path below names whichever view came
    // back null. If option_color is present and option_value is absent, the message carries the
    // resource name of R.id.option_value.
    missingId: {
      id = R.id.option_color;
      VariantColorValueView optionColor =
          (VariantColorValueView) ResourceStringProvider.findChildViewById(id, rootView);
      if (optionColor == null) {
        break missingId;
      }

      id = R.id.option_value;
      VariantValueView optionValue = (VariantValueView) ResourceStringProvider.findChildViewById(id, rootView);
      if (optionValue == null) {
        break missingId;
      }

      // The root is cast last, after both children are confirmed, so a missing child is reported
      // first.
      return new ItemFenveNoOptionBinding((LinearLayout) rootView, optionColor, optionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemFenveNoOptionBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_edit_variant_option, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
