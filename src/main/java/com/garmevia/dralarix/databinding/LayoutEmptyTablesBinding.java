/*
 * Wraps the root LinearLayout of R.layout.layout_empty_tables and its add_table MaterialButton;
 * bind throws NullPointerException naming add_table if that button is absent.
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

public final class LayoutEmptyTablesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton addTable;

  public LayoutEmptyTablesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addTable) {
    this.rootView = rootView;
    this.addTable = addTable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyTablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root is returned unattached without parent LayoutParams.
    return bind(inflater.inflate(R.layout.layout_empty_tables, null, false));
  }

  @NonNull
  public static LayoutEmptyTablesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // A null lookup counts as missing and skips straight to the exception.
      id = R.id.add_table;
      MaterialButton addTable = ResourceStringProvider.findChildViewById(id, rootView);
      if (addTable == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here.
      return new LayoutEmptyTablesBinding((LinearLayout) rootView, addTable);
    }
    // The message uses the full resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
