/*
 * Binds the QR code sharing dialog: an image view stored from iv_content and a toolbar, under a
 * CoordinatorLayout root. bind checks three ids in order and throws naming the first missing one.
 * Otherwise it returns a holder with the image view and the toolbar, while the app bar is only
 * required to exist. inflate builds the tree from the layout and binds it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class DialogShareQrCodeBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ImageView qrImageView;

  public final MaterialToolbar toolbar;

  public DialogShareQrCodeBinding(final CoordinatorLayout rootView, final ImageView qrImageView,
      final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.qrImageView = qrImageView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root is cast to CoordinatorLayout only after all three lookups succeed.
   */
  public static DialogShareQrCodeBinding bind(final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      // The field keeps the view found under iv_content, and the cast requires it to be an
      // ImageView.
      id = R.id.iv_content;
      ImageView qrImageView = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (qrImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogShareQrCodeBinding((CoordinatorLayout) rootView, qrImageView, toolbar);
    }
    // Only a break reaches this point. id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogShareQrCodeBinding inflate(final LayoutInflater inflater) {
    // No parent is passed, so the caller attaches the returned root.
    return bind(inflater.inflate(R.layout.dialog_share_qr_code, null, false));
  }
}
