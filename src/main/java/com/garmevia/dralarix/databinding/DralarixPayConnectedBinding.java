/*
 * Binds a card layout whose children are mostly images, plus one child that is itself wrapped by
 * ViewJcbBankBinding. bind walks nine ids in a set order, leaves the labeled block at the first
 * missing one and throws with its resource name. The jcb child is bound as soon as it is found, so
 * its nested binding is built before the later checks and is discarded if one of them fails. The
 * root must be a MaterialCardView.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the dralarix_pay_connected layout. The jcb child is exposed as its own nested binding
 * rather than as a plain view.
 */
public final class DralarixPayConnectedBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final ImageView gcash;

  public final ViewJcbBankBinding jcb;

  public final ImageView mastercard;

  public final ImageView visa;

  public DralarixPayConnectedBinding(MaterialCardView rootView,
      ImageView gcash, ViewJcbBankBinding jcb, ImageView mastercard,
      ImageView visa) {
    this.rootView = rootView;
    this.gcash = gcash;
    this.jcb = jcb;
    this.mastercard = mastercard;
    this.visa = visa;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DralarixPayConnectedBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dralarix_pay_connected, null, false));
  }

  /**
   * As a generated binding's inflate: the root is added to parent when attachToParent is true.
   */
  public static DralarixPayConnectedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root's XML layout parameters be resolved
    // for that parent type, and addView then attaches it. parent must therefore be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dralarix_pay_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DralarixPayConnectedBinding bind(View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    // Nine children are required in this order. grab, maya, paymentsAndPayouts, dralarixPayAbout
    // and textView4 are checked but not kept as fields.
    missingId: {
      id = R.id.gcash;
      ImageView gcash = ResourceStringProvider.findChildViewById(R.id.gcash, rootView);
      if (gcash == null) {
        break missingId;
      }

      id = R.id.grab;
      ImageView grab = ResourceStringProvider.findChildViewById(R.id.grab, rootView);
      if (grab == null) {
        break missingId;
      }

      id = R.id.jcb;
      View jcb = ResourceStringProvider.findChildViewById(R.id.jcb, rootView);
      if (jcb == null) {
        break missingId;
      }
      // ViewJcbBankBinding.bind only null-checks and casts, so a jcb view that is not a
      // LinearLayout throws ClassCastException here, before mastercard or any later id is looked
      // at.
      ViewJcbBankBinding binding_jcb = ViewJcbBankBinding.bind(jcb);

      id = R.id.mastercard;
      ImageView mastercard = ResourceStringProvider.findChildViewById(R.id.mastercard, rootView);
      if (mastercard == null) {
        break missingId;
      }

      id = R.id.maya;
      ImageView maya = ResourceStringProvider.findChildViewById(R.id.maya, rootView);
      if (maya == null) {
        break missingId;
      }

      id = R.id.payments_and_payouts;
      TextView paymentsAndPayouts = ResourceStringProvider.findChildViewById(R.id.payments_and_payouts, rootView);
      if (paymentsAndPayouts == null) {
        break missingId;
      }

      id = R.id.dralarix_pay_about;
      TextView dralarixPayAbout = ResourceStringProvider.findChildViewById(R.id.dralarix_pay_about, rootView);
      if (dralarixPayAbout == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ResourceStringProvider.findChildViewById(R.id.textView4, rootView);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.visa;
      ImageView visa = ResourceStringProvider.findChildViewById(R.id.visa, rootView);
      if (visa == null) {
        break missingId;
      }

      // Reaching this return proves that all nine ids resolved. The cast to MaterialCardView is
      // the last check and throws ClassCastException for any other root type.
      return new DralarixPayConnectedBinding((MaterialCardView) rootView, gcash, binding_jcb,
          mastercard, visa);
    }
    // If gcash and visa are both missing, only gcash is reported, since the first failed lookup
    // ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
