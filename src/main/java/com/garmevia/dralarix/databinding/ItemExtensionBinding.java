/*
 * Binds the item_extension row: a LinearLayout root with an icon, a SwitchMaterial and a name
 * TextView, all three kept as public fields. bind resolves them in order and throws on the first
 * absent id. Both inflate overloads inflate without attaching and then call bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a LinearLayout. */
public final class ItemExtensionBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView icon;

  public final SwitchMaterial switchStatus;

  public final TextView name;

  /**
   * The parameter order differs from the field order: icon, root, name, switchStatus. bind passes
   * its arguments in this same order.
   */
  public ItemExtensionBinding(ImageView icon, LinearLayout root, TextView name,
      SwitchMaterial switchStatus) {
    this.root = root;
    this.icon = icon;
    this.switchStatus = switchStatus;
    this.name = name;
  }

  public static ItemExtensionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.switch_status;
      SwitchMaterial switchStatus = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all three children resolve, so a missing child is reported
      // before a wrong root type.
      return new ItemExtensionBinding(ivIcon, (LinearLayout) rootView, tvName,
          switchStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemExtensionBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_extension, null, false));
  }

  public static ItemExtensionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attach is always false here because inflating with attach true returns parent rather than
    // the row, and bind needs the row as its root. parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.item_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
