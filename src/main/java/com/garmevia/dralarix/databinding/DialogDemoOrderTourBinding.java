/*
 * Binds the demo-order-tour dialog layout. `bind` finds the skip button and then the start button
 * under a `LinearLayout` root, and returns both with the root. The first one that is absent stops
 * binding with a `NullPointerException` naming its id. `inflate` applies `bind` to a freshly
 * inflated tree that is not attached to any parent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogDemoOrderTourBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final MaterialButton btnStart;

  public DialogDemoOrderTourBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSkip, @NonNull MaterialButton btnStart) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDemoOrderTourBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_demo_order_tour, null, false));
  }

  @NonNull
  public static DialogDemoOrderTourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Skip is checked first, so when both buttons are missing the message names `btn_skip`, not
      // `btn_start`.
      id = R.id.btn_skip;
      MaterialButton btnSkip = ResourceStringProvider.findChildViewById(R.id.btn_skip, rootView);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_start;
      MaterialButton btnStart = ResourceStringProvider.findChildViewById(R.id.btn_start, rootView);
      if (btnStart == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed; a root of another type then throws
      // `ClassCastException`.
      return new DialogDemoOrderTourBinding((LinearLayout) rootView, btnSkip, btnStart);
    }
    // Resolves the last id assigned before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
