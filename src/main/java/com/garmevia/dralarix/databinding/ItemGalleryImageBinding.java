/*
 * Binds the item_gallery_image page, a FrameLayout root holding a PhotoView, a ProgressBar and a
 * MaterialButton. bind requires all three ids in that order and throws NullPointerException naming
 * the first absent one, but it keeps only the root. inflate creates the tree with no parent and
 * passes it to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a FrameLayout. */
public final class ItemGalleryImageBinding implements ViewBinding {
  public final FrameLayout root;

  public ItemGalleryImageBinding(FrameLayout root) {
    this.root = root;
  }

  public static ItemGalleryImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.photo_view;
      // The cast means a view under photo_view that is not a PhotoView fails with
      // ClassCastException, not with the missing-id error.
      PhotoView photoView = (PhotoView) ResourceStringProvider.findChildViewById(id, rootView);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) ResourceStringProvider.findChildViewById(id, rootView);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      MaterialButton retryBtn = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (retryBtn == null) {
        break missingId;
      }

      return new ItemGalleryImageBinding((FrameLayout) rootView);
    }
    // This line is reached only through a break, so id is the first of photo_view, progressbar or
    // retry_btn that did not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemGalleryImageBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_gallery_image, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
