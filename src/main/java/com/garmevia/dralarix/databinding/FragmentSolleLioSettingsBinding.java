/*
 * Binds the fragment_archived_orders_settings layout, which has a CoordinatorLayout root, to its
 * automatic-archive switch and toolbar. inflate creates that layout unattached and calls bind.
 * bind requires five child ids and throws with the resource name of the first one that is absent.
 * The app bar, collapsing toolbar and scroll view must exist but are not kept.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentSolleLioSettingsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final SwitchMaterial switchArchiveAutomatic;

  public final MaterialToolbar toolbar;

  public FragmentSolleLioSettingsBinding(CoordinatorLayout rootView,
      SwitchMaterial switchArchiveAutomatic, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.switchArchiveAutomatic = switchArchiveAutomatic;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_archived_orders_settings, whose name differs from this class's
   * name, with no parent and no attach. The caller must add getRoot() to a container.
   */
  public static FragmentSolleLioSettingsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_archived_orders_settings, null, false));
  }

  /**
   * Lookups run app_bar, collapsing_toolbar, scroll_view, switch_archive_automatic, then toolbar,
   * and the first failure ends the search.
   */
  public static FragmentSolleLioSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is cast after the app bar and collapsing toolbar lookups, so a root of the wrong
      // type only fails, with ClassCastException, once those two are found.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // Required in the layout but not stored in the binding.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_archive_automatic;
      SwitchMaterial switchArchiveAutomatic = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchArchiveAutomatic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if all five lookups returned non-null. The three views that are only checked
      // are not passed on.
      return new FragmentSolleLioSettingsBinding(rootLayout,
          switchArchiveAutomatic, toolbar);
    }
    // id still holds the failed lookup's id, which becomes the package:type/entry name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
