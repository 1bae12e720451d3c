/*
 * Binds the QR type selection dialog: three MenuItemView entries, for copy link, QR code and
 * sticker, under a LinearLayout root. bind looks up the three ids in order and builds the holder
 * only when all are found. Otherwise it throws a NullPointerException with the resource name of
 * the first missing id. inflate creates the tree from the layout and binds it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.MenuItemView;

import androidx.viewbinding.ViewBinding;

public final class DialogSelectQrTypeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MenuItemView copyLinkItem;

  public final MenuItemView qrCodeItem;

  public final MenuItemView stickerItem;

  public DialogSelectQrTypeBinding(final LinearLayout rootView, final MenuItemView copyLinkItem,
      final MenuItemView qrCodeItem, final MenuItemView stickerItem) {
    this.rootView = rootView;
    this.copyLinkItem = copyLinkItem;
    this.qrCodeItem = qrCodeItem;
    this.stickerItem = stickerItem;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Every view that is looked up is kept, and no container views are required.
   */
  public static DialogSelectQrTypeBinding bind(final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.copy_link;
      // Each result is cast to the app's MenuItemView class, so a view of another type under any
      // of these ids fails with ClassCastException instead of the missing-view message.
      MenuItemView copyLinkItem = (MenuItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (copyLinkItem == null) {
        break missingId;
      }

      id = R.id.qr_code;
      MenuItemView qrCodeItem = (MenuItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (qrCodeItem == null) {
        break missingId;
      }

      id = R.id.sticker;
      MenuItemView stickerItem = (MenuItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (stickerItem == null) {
        break missingId;
      }

      return new DialogSelectQrTypeBinding((LinearLayout) rootView, copyLinkItem, qrCodeItem,
          stickerItem);
    }
    // The break leaves id at the failing lookup. For example, a layout with copy_link but no
    // qr_code reports qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogSelectQrTypeBinding inflate(final LayoutInflater inflater) {
    // Inflated with no parent and not attached to one.
    return bind(inflater.inflate(R.layout.dialog_select_qr_type, null, false));
  }
}
