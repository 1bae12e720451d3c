/*
 * Binds the dialog_order_export layout: a LinearLayout root with title and description text, two
 * SbTextInputLayout fields, email and period, and an export button. inflate builds the tree
 * without a parent. bind finds all five children in name order and keeps every one of them, so
 * each lookup here feeds a field. A missing child ends binding with a NullPointerException naming
 * its ID.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogOrderExportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SbTextInputLayout email;

  @NonNull
  public final MaterialButton export;

  @NonNull
  public final SbTextInputLayout period;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public DialogOrderExportBinding(@NonNull LinearLayout rootView,
      @NonNull SbTextInputLayout email, @NonNull MaterialButton export,
      @NonNull SbTextInputLayout period, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.email = email;
    this.export = export;
    this.period = period;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout attributes are not applied
    // until the caller attaches getRoot().
    return bind(inflater.inflate(R.layout.dialog_order_export, null, false));
  }

  @NonNull
  public static DialogOrderExportBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.email;
      // email and period share the SbTextInputLayout type, so the compiler cannot catch them being
      // passed to the constructor in swapped order. Argument order must match the parameters.
      SbTextInputLayout email = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (email == null) {
        break missingId;
      }

      id = R.id.export;
      MaterialButton export = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (export == null) {
        break missingId;
      }

      id = R.id.period;
      SbTextInputLayout period = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (period == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // With a complete layout, all five lookups succeed and this returns. Had tv_description been
      // missing, id would still be R.id.tv_description at the break and the message would name it.
      return new DialogOrderExportBinding((LinearLayout) rootView, email, export, period,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
