/*
 * Maps the category list layout, R.layout.fragment_category_list, whose root is a FrameLayout, to
 * typed fields: an empty-state image, a no-results text, a placeholder container, the RecyclerView
 * and its SwipeRefreshLayout. inflate builds the tree with no parent and passes its root to bind.
 * bind casts the root, then looks up five child IDs in order and keeps every view it finds. The
 * first ID that is absent is reported through NullPointerException.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentCategoryListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * An ImageView filled from R.id.empty_view.
   */
  @NonNull
  public final ImageView emptyImage;

  /**
   * Filled from R.id.no_results.
   */
  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final LinearLayout placeholder;

  /**
   * Filled from R.id.recycler_view. refreshLayout below comes from R.id.refresh_layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FragmentCategoryListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView noResultsText,
      @NonNull LinearLayout placeholder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.noResultsText = noResultsText;
    this.placeholder = placeholder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false give a detached root that the caller must attach.
    return bind(inflater.inflate(R.layout.fragment_category_list, null, false));
  }

  @NonNull
  public static FragmentCategoryListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Here the cast comes before any lookup, so a root that is not a FrameLayout raises
      // ClassCastException before any missing child could be reported.
      FrameLayout root = (FrameLayout) rootView;

      // id is set before each lookup. For example, if empty_view and no_results are found but
      // placeholder is missing, the exception names placeholder.
      id = R.id.empty_view;
      ImageView emptyImage = ResourceStringProvider.<ImageView>findChildViewById(id, rootView);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.no_results;
      TextView noResultsText = ResourceStringProvider.<TextView>findChildViewById(id, rootView);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ResourceStringProvider.<LinearLayout>findChildViewById(id, rootView);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ResourceStringProvider.<RecyclerView>findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ResourceStringProvider.<SwipeRefreshLayout>findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      // The five found views are passed in constructor order. No lookup here is a presence-only
      // check.
      return new FragmentCategoryListBinding(root, emptyImage, noResultsText,
          placeholder, recyclerView, refreshLayout);
    }
    // getResourceName gives the full name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
