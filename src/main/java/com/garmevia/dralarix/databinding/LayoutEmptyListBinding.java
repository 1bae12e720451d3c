/*
 * View binding for the empty-list block. bind takes an already inflated root and finds the image
 * and the title by their ids, and getRoot hands that same root back.
 */
package com.garmevia.dralarix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmevia.dralarix.R;

/**
 * Holds the views of the empty-list block (layout_empty_list), an image and a title.
 */
public final class LayoutEmptyListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final TextView emptyListTitle;

  private LayoutEmptyListBinding(@NonNull View rootView, @NonNull ImageView emptyListImage,
      @NonNull TextView emptyListTitle) {
    this.rootView = rootView;
    this.emptyListImage = emptyListImage;
    this.emptyListTitle = emptyListTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyListBinding bind(@NonNull View rootView) {
    // Both children are looked up only under rootView, so the view passed in must be the inflated
    // layout_empty_list block itself.
    return new LayoutEmptyListBinding(rootView, rootView.findViewById(R.id.empty_list_image),
        rootView.findViewById(R.id.empty_list_title));
  }
}
