/*
 * Gives typed access to the root LinearLayout and the enable and skip buttons of the
 * dialog_enable_archiving layout. Callers either use inflate, which inflates the layout with no
 * parent and passes the result to bind, or call bind directly on a tree they already inflated.
 * bind looks up btn_enable and then btn_skip, and builds the binding only when both are found.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogEnableArchivingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnEnable;

  public final MaterialButton btnSkip;

  public DialogEnableArchivingBinding(LinearLayout rootView,
      MaterialButton btnEnable, MaterialButton btnSkip) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.btnSkip = btnSkip;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogEnableArchivingBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_enable_archiving, null, false));
  }

  public static DialogEnableArchivingBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID that
    // failed, so the message below names it; if only btn_skip is absent, the message carries the
    // resource name of R.id.btn_skip.
    missingId: {
      id = R.id.btn_enable;
      MaterialButton btnEnable = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      MaterialButton btnSkip = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnSkip == null) {
        break missingId;
      }

      return new DialogEnableArchivingBinding((LinearLayout) rootView, btnEnable, btnSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
