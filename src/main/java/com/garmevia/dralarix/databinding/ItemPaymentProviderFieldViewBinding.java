/*
 * Binds a row that shows a field label and its value as two TextViews inside a LinearLayout root.
 * Both inflate variants finish in bind. bind requires field and then value, and it throws naming
 * the first one that is absent. The fields are set once, in the constructor.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPaymentProviderFieldViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView field;

  @NonNull
  public final TextView value;

  public ItemPaymentProviderFieldViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView field, @NonNull TextView value) {
    this.rootView = rootView;
    this.field = field;
    this.value = value;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentProviderFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentProviderFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, and the attach happens below only when requested. parent must
    // be non-null in that case, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_payment_provider_field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentProviderFieldViewBinding bind(@NonNull View rootView) {
    // Required children are checked in turn; the first missing one is reported.
    int id;
    // Leaving the labelled block by break skips the return and reaches the throw, with id still
    // holding the ID looked up last.
    missingId: {
      id = R.id.field;
      TextView field = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (field == null) {
        break missingId;
      }

      id = R.id.value;
      // Reached only when field was found, so if value is absent the message names value.
      TextView value = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (value == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemPaymentProviderFieldViewBinding((LinearLayout) rootView, field, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
