/*
 * Gives typed access to the views of the fragment_variant_options layout, whose root must be a
 * CoordinatorLayout. inflate builds the view tree and hands it to bind. bind looks up each
 * required child by id in a fixed order, then either constructs the binding or throws naming the
 * first id it could not find. The app bar and collapsing toolbar must exist for bind to succeed,
 * but they are not kept as fields. The seven fields are set once in the constructor and never
 * change.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentVariantOptionsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton addAnotherSizeButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final TextView optionsInfoText;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores the views exactly as given. bind is the path that ensures each one was actually found
   * before this runs.
   */
  public FragmentVariantOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton addAnotherSizeButton, @NonNull MaterialButton doneButton,
      @NonNull RecyclerView optionsRecyclerView, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView optionsInfoText) {
    this.rootView = rootView;
    this.addAnotherSizeButton = addAnotherSizeButton;
    this.doneButton = doneButton;
    this.optionsRecyclerView = optionsRecyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.optionsInfoText = optionsInfoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the CoordinatorLayout itself, the same object that was passed to bind as rootView.
    return rootView;
  }

  @NonNull
  public static FragmentVariantOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    // The result goes straight to bind.
    return bind(inflater.inflate(R.layout.fragment_variant_options, null, false));
  }

  @NonNull
  public static FragmentVariantOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching. When a lookup returns null, the break jumps out of
    // this block with id still holding the failed id. For example, if add_another_size is found
    // but app_bar is not, the exception names app_bar.
    missingId: {
      id = R.id.add_another_size;
      MaterialButton addAnotherSizeButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (addAnotherSizeButton == null) {
        break missingId;
      }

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

      // This cast comes after three lookups. A root of the wrong type therefore throws
      // ClassCastException only once those three ids have been found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.done;
      MaterialButton doneButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView optionsRecyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_options_info;
      TextView optionsInfoText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (optionsInfoText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The app bar and collapsing toolbar found above
      // are not passed on.
      return new FragmentVariantOptionsBinding(root, addAnotherSizeButton,
          doneButton, optionsRecyclerView, scrollView, toolbar, optionsInfoText);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
