/*
 * Binds the item_domain layout, whose root is a MaterialCardView holding a MaterialRadioButton, an
 * ImageView and two TextViews. inflate creates the tree and can attach it to a parent, and bind
 * checks four child ids, domain_image, radio_button, tv_domain and tv_popular, before building the
 * binding. domain_image must be present but is not kept, so the binding exposes three children
 * plus the root.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;

public final class ItemDomainBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final TextView tvDomain;

  @NonNull
  public final TextView tvPopular;

  public ItemDomainBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialRadioButton radioButton, @NonNull TextView tvDomain,
      @NonNull TextView tvPopular) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvDomain = tvDomain;
    this.tvPopular = tvPopular;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDomainBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes straight to bind with no parent, so the card is not attached.
    return bind(inflater.inflate(R.layout.item_domain, null, false));
  }

  @NonNull
  public static ItemDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes LayoutParams only; the addView below attaches, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDomainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.domain_image;
      // domain_image is checked for presence and type but dropped afterward. Removing it from the
      // layout makes bind throw even though no field refers to it.
      ImageView domainImage = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (domainImage == null) {
        break missingId;
      }

      id = R.id.radio_button;
      // The cast throws ClassCastException for a view of another type, while a null result passes
      // the cast and reaches the break.
      MaterialRadioButton radioButton = (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_domain;
      TextView tvDomain = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDomain == null) {
        break missingId;
      }

      id = R.id.tv_popular;
      TextView tvPopular = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvPopular == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast requires the layout root to be a
      // MaterialCardView.
      return new ItemDomainBinding((MaterialCardView) rootView, radioButton, tvDomain, tvPopular);
    }
    // For a missing tv_popular, the first three lookups succeed and the message names tv_popular.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
