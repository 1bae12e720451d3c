/*
 * Binds the developer-settings layout fragment_devmode to typed fields. inflate builds the tree,
 * and bind looks up twelve IDs in alphabetical order, keeping nine of them plus the root. app_bar,
 * collapsing_toolbar and scroll_view must exist but get no field. Six of the fields share the
 * SbTextInputLayout type, so only their position in the constructor call keeps each value tied to
 * the right ID.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentDevmodeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SbTextInputLayout baseDesignUrl;

  @NonNull
  public final SbTextInputLayout baseDralarixProUrl;

  @NonNull
  public final SbTextInputLayout baseUrl;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final SbTextInputLayout refresh;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final SbTextInputLayout token;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SbTextInputLayout wsBaseUrl;

  /**
   * No checks happen here. The argument order, which matches the field order, is the only thing
   * linking each same-typed input layout to its ID, and a swapped pair would still compile.
   */
  public FragmentDevmodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SbTextInputLayout baseDesignUrl, @NonNull SbTextInputLayout baseDralarixProUrl,
      @NonNull SbTextInputLayout baseUrl, @NonNull MaterialButton btnReset,
      @NonNull SbTextInputLayout refresh,
      @NonNull MaterialButton save,
      @NonNull SbTextInputLayout token, @NonNull MaterialToolbar toolbar,
      @NonNull SbTextInputLayout wsBaseUrl) {
    this.rootView = rootView;
    this.baseDesignUrl = baseDesignUrl;
    this.baseDralarixProUrl = baseDralarixProUrl;
    this.baseUrl = baseUrl;
    this.btnReset = btnReset;
    this.refresh = refresh;
    this.save = save;
    this.token = token;
    this.toolbar = toolbar;
    this.wsBaseUrl = wsBaseUrl;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevmodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller must add getRoot() to a container.
    return bind(inflater.inflate(R.layout.fragment_devmode, null, false));
  }

  @NonNull
  public static FragmentDevmodeBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.base_design_url;
      SbTextInputLayout baseDesignUrl = ResourceStringProvider.findChildViewById(id, rootView);
      if (baseDesignUrl == null) {
        break missingId;
      }

      id = R.id.base_dralarix_pro_url;
      SbTextInputLayout baseDralarixProUrl = ResourceStringProvider.findChildViewById(id, rootView);
      if (baseDralarixProUrl == null) {
        break missingId;
      }

      id = R.id.base_url;
      SbTextInputLayout baseUrl = ResourceStringProvider.findChildViewById(id, rootView);
      if (baseUrl == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      MaterialButton btnReset = ResourceStringProvider.findChildViewById(id, rootView);
      if (btnReset == null) {
        break missingId;
      }

      // collapsing_toolbar is required but dropped after the check, like app_bar before it.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.refresh;
      SbTextInputLayout refresh = ResourceStringProvider.findChildViewById(id, rootView);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ResourceStringProvider.findChildViewById(id, rootView);
      if (save == null) {
        break missingId;
      }

      // scroll_view is required as well but not stored. Removing it from the layout makes bind
      // throw with its name even though every stored view exists.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.token;
      SbTextInputLayout token = ResourceStringProvider.findChildViewById(id, rootView);
      if (token == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ws_base_url;
      SbTextInputLayout wsBaseUrl = ResourceStringProvider.findChildViewById(id, rootView);
      if (wsBaseUrl == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a different root type fails here with a
      // ClassCastException.
      return new FragmentDevmodeBinding((CoordinatorLayout) rootView, baseDesignUrl,
          baseDralarixProUrl, baseUrl, btnReset, refresh, save, token,
          toolbar, wsBaseUrl);
    }
    // Reports only the first failed ID. For example, a missing ws_base_url, the last ID checked,
    // is reported only once all eleven earlier lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
