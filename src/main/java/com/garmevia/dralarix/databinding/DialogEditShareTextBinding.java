/*
 * Binds the share-text editing dialog layout: a `CoordinatorLayout` with an app bar, an
 * `AztecText` editor, a done button, three chips for link, phone and store name, a scroll view and
 * a toolbar. `bind` checks nine ids in a fixed order and throws a `NullPointerException` naming
 * the first one that is missing. It keeps every found view except the app bar, collapsing toolbar
 * and scroll view. `inflate` builds a detached tree and passes it to `bind`, so a returned binding
 * has all its fields non-null.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import org.wordpress.aztec.AztecText;

import androidx.viewbinding.ViewBinding;

public final class DialogEditShareTextBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AztecText aztecShareText;

  @NonNull
  public final MaterialButton btnDone;

  /**
   * Although named as buttons, the link, phone and store-name views are `Chip` instances; casting
   * them to `MaterialButton` elsewhere would fail.
   */
  @NonNull
  public final Chip btnLink;

  @NonNull
  public final Chip btnPhone;

  @NonNull
  public final Chip btnStoreName;

  @NonNull
  public final MaterialToolbar toolbar;

  public DialogEditShareTextBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AztecText aztecShareText, @NonNull MaterialButton btnDone, @NonNull Chip btnLink,
      @NonNull Chip btnPhone, @NonNull Chip btnStoreName, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.aztecShareText = aztecShareText;
    this.btnDone = btnDone;
    this.btnLink = btnLink;
    this.btnPhone = btnPhone;
    this.btnStoreName = btnStoreName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditShareTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent; the caller attaches it, for example as dialog content.
    return bind(inflater.inflate(R.layout.dialog_edit_share_text, null, false));
  }

  @NonNull
  public static DialogEditShareTextBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was absent.
    int id;
    missingId: {
      // The app bar, collapsing toolbar and scroll view have no fields but are still required by
      // this check sequence.
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.aztec_share_text;
      AztecText aztecShareText = ResourceStringProvider.findChildViewById(R.id.aztec_share_text, rootView);
      if (aztecShareText == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ResourceStringProvider.findChildViewById(R.id.btn_done, rootView);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_link;
      Chip btnLink = ResourceStringProvider.findChildViewById(R.id.btn_link, rootView);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      Chip btnPhone = ResourceStringProvider.findChildViewById(R.id.btn_phone, rootView);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_store_name;
      Chip btnStoreName = ResourceStringProvider.findChildViewById(R.id.btn_store_name, rootView);
      if (btnStoreName == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast runs after seven lookups; a missing id among them is reported first, and
      // otherwise a non-`CoordinatorLayout` root throws `ClassCastException` before the scroll
      // view is checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ResourceStringProvider.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // All nine lookups have succeeded here, so none of the seven arguments can be null.
      return new DialogEditShareTextBinding(root, aztecShareText, btnDone,
          btnLink, btnPhone, btnStoreName, toolbar);
    }
    // For example, with `btn_phone` absent, `id` stays `R.id.btn_phone`, and the message ends with
    // `id/btn_phone`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
