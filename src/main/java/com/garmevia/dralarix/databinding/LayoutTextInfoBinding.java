/*
 * Wraps the root LinearLayout of R.layout.layout_text_info and its tv_text TextView; bind throws
 * NullPointerException naming tv_text if that child is absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutTextInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  public LayoutTextInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is unattached and gets no parent LayoutParams.
    return bind(inflater.inflate(R.layout.layout_text_info, null, false));
  }

  @NonNull
  public static LayoutTextInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // With only one required child, any failure reports R.id.tv_text.
      id = R.id.tv_text;
      TextView tvText = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutTextInfoBinding((LinearLayout) rootView, tvText);
    }
    // getResourceName supplies the readable name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
