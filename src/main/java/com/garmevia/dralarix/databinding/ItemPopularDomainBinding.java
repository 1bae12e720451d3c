/*
 * Binds a popular domain row whose LinearLayout root contains one nested layout. bind finds the
 * child with ID layout_domain and wraps it in an ItemDomainBinding through that class's bind. The
 * inner views are then reached through layoutDomain rather than through fields of this class.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPopularDomainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The nested binding for the included child, not a View.
   */
  @NonNull
  public final ItemDomainBinding layoutDomain;

  public ItemPopularDomainBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDomainBinding layoutDomain) {
    this.rootView = rootView;
    this.layoutDomain = layoutDomain;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_popular_domain, null, false));
  }

  @NonNull
  public static ItemPopularDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popular_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularDomainBinding bind(@NonNull View rootView) {
    // Only one ID is checked, so a failure here always names layout_domain.
    int id;
    missingId: {
      id = R.id.layout_domain;
      // Kept as a plain View because ItemDomainBinding.bind takes a View.
      View layoutDomain = ResourceStringProvider.findChildViewById(id, rootView);
      if (layoutDomain == null) {
        break missingId;
      }
      // Runs only after the null check, so this method never passes it null.
      ItemDomainBinding binding_layoutDomain = ItemDomainBinding.bind(layoutDomain);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemPopularDomainBinding((LinearLayout) rootView, binding_layoutDomain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
