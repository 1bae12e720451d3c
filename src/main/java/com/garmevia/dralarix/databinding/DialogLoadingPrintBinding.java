/*
 * Wraps the LinearLayout root of the dialog_loading_print layout, which has no child views to look
 * up; inflate builds it detached from any parent, and bind casts the given view to LinearLayout.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogLoadingPrintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogLoadingPrintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_loading_print, null, false));
  }

  @NonNull
  public static DialogLoadingPrintBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" instead of reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogLoadingPrintBinding((LinearLayout) rootView);
  }
}
