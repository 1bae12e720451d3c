/*
 * Binds the shop industries dialog: a list from rv_industries and the app's SearchView, under a
 * LinearLayout root. bind checks the two ids in order and returns a holder with both, or throws
 * naming the first missing id. inflate builds the tree from the layout and binds it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;

import androidx.viewbinding.ViewBinding;

public final class DialogShopIndustriesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView industriesList;

  public final SearchView searchView;

  public DialogShopIndustriesBinding(final LinearLayout rootView,
      final RecyclerView industriesList, final SearchView searchView) {
    this.rootView = rootView;
    this.industriesList = industriesList;
    this.searchView = searchView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Both views that are looked up are stored. The root must be a LinearLayout for the final cast
   * to pass.
   */
  public static DialogShopIndustriesBinding bind(final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // rv_industries is checked before search, so a layout missing both reports rv_industries.
      id = R.id.rv_industries;
      RecyclerView industriesList = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (industriesList == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView searchView = (SearchView) ResourceStringProvider.findChildViewById(id, rootView);
      if (searchView == null) {
        break missingId;
      }

      return new DialogShopIndustriesBinding((LinearLayout) rootView, industriesList, searchView);
    }
    // Only a break reaches this point, with id at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogShopIndustriesBinding inflate(final LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the caller places the root.
    return bind(inflater.inflate(R.layout.dialog_shop_industries, null, false));
  }
}
