/*
 * Binds the item_kyc_document tile, a ConstraintLayout with a card, an add icon, an image, an
 * upload progress bar, guidelines text and a title. bind resolves six ids in order and throws
 * NullPointerException naming the first absent one. Five children become fields, while card_image
 * is only required to exist. Both inflate overloads inflate without attaching and finish in bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a ConstraintLayout. */
public final class ItemKycDocumentBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView addIcon;

  public final ImageView image;

  public final ProgressBar progressBar;

  public final TextView guidelines;

  public final TextView title;

  /**
   * After the root, the constructor takes the five children in the order bind looks them up.
   * card_image has no parameter.
   */
  public ItemKycDocumentBinding(ConstraintLayout root, ImageView addIcon, ImageView image,
      ProgressBar progressBar, TextView guidelines, TextView title) {
    this.root = root;
    this.addIcon = addIcon;
    this.image = image;
    this.progressBar = progressBar;
    this.guidelines = guidelines;
    this.title = title;
  }

  public static ItemKycDocumentBinding bind(View rootView) {
    int id;
    // Lookups run in the order card_image, iv_add, iv_image, pb_uploading, tv_guidelines,
    // tv_title. If the first three resolve and pb_uploading does not, id holds R.id.pb_uploading
    // at the break, and its resource name goes into the message.
    missingId: {
      id = R.id.card_image;
      MaterialCardView cardImage = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.pb_uploading;
      ProgressBar pbUploading = (ProgressBar) ResourceStringProvider.findChildViewById(id, rootView);
      if (pbUploading == null) {
        break missingId;
      }

      id = R.id.tv_guidelines;
      TextView tvGuidelines = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvGuidelines == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemKycDocumentBinding((ConstraintLayout) rootView, ivAdd, ivImage, pbUploading,
          tvGuidelines, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemKycDocumentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_kyc_document, null, false));
  }

  public static ItemKycDocumentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attach is passed as false because inflating with attach true would return parent rather than
    // the tile that bind needs. parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_kyc_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
