/*
 * Wraps a layout whose root view is itself a RecyclerView; bind needs no child lookups and only
 * checks the root for null before casting it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPhotosBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public RecyclerPhotosBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.recycler_photos, null, false));
  }

  @NonNull
  public static RecyclerPhotosBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException whose message is rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type throws ClassCastException.
    return new RecyclerPhotosBinding((RecyclerView) rootView);
  }
}
