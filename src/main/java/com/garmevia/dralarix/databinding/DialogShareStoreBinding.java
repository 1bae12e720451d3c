/*
 * Binds the store sharing dialog: four QuickActionView entries, a stories LinearLayout and a text
 * input layout, under a LinearLayout root. inflate builds the tree and bind checks seven ids in a
 * fixed order. bind throws a NullPointerException naming the first missing id, or returns a holder
 * with six of the seven views. Callers use the public final fields and getRoot, and the holder
 * adds no behaviour of its own.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.QuickActionView;
import com.garmevia.dralarix.core.view.SbTextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogShareStoreBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final QuickActionView linkItem;

  public final QuickActionView linkWithTextItem;

  public final QuickActionView qrItem;

  public final LinearLayout storiesLayout;

  public final SbTextInputLayout shareTextLayout;

  public final QuickActionView viewOnlyLinkItem;

  public DialogShareStoreBinding(final LinearLayout rootView, final QuickActionView linkItem,
      final QuickActionView linkWithTextItem, final QuickActionView qrItem,
      final LinearLayout storiesLayout, final SbTextInputLayout shareTextLayout,
      final QuickActionView viewOnlyLinkItem) {
    this.rootView = rootView;
    this.linkItem = linkItem;
    this.linkWithTextItem = linkWithTextItem;
    this.qrItem = qrItem;
    this.storiesLayout = storiesLayout;
    this.shareTextLayout = shareTextLayout;
    this.viewOnlyLinkItem = viewOnlyLinkItem;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Seven ids are required but six views are stored. The view under icon is checked only for
   * presence.
   */
  public static DialogShareStoreBinding bind(final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      // icon is checked first, so a layout lacking it reports icon even if every later id is also
      // missing.
      ImageView icon = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.link;
      QuickActionView linkItem = (QuickActionView) ResourceStringProvider.findChildViewById(id, rootView);
      if (linkItem == null) {
        break missingId;
      }

      id = R.id.link_with_text;
      QuickActionView linkWithTextItem = (QuickActionView) ResourceStringProvider.findChildViewById(id, rootView);
      if (linkWithTextItem == null) {
        break missingId;
      }

      id = R.id.qr;
      QuickActionView qrItem = (QuickActionView) ResourceStringProvider.findChildViewById(id, rootView);
      if (qrItem == null) {
        break missingId;
      }

      // stories is cast to LinearLayout, so a different container type under that id fails with
      // ClassCastException.
      id = R.id.stories;
      LinearLayout storiesLayout = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (storiesLayout == null) {
        break missingId;
      }

      // til_share_text must be the app's SbTextInputLayout class for the cast to pass.
      id = R.id.til_share_text;
      SbTextInputLayout shareTextLayout = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (shareTextLayout == null) {
        break missingId;
      }

      id = R.id.view_only_link;
      QuickActionView viewOnlyLinkItem = (QuickActionView) ResourceStringProvider.findChildViewById(id, rootView);
      if (viewOnlyLinkItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed.
      return new DialogShareStoreBinding((LinearLayout) rootView, linkItem, linkWithTextItem,
          qrItem, storiesLayout, shareTextLayout, viewOnlyLinkItem);
    }
    // id holds the failing lookup. For example, a layout missing view_only_link alone reports that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogShareStoreBinding inflate(final LayoutInflater inflater) {
    // Inflated without a parent and not attached to one.
    return bind(inflater.inflate(R.layout.dialog_share_store, null, false));
  }
}
