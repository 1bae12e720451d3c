/*
 * Binds a card layout with a connect button, requiring three children in the order btn_connect,
 * guideline30, textView3. Either inflate overload calls bind, which records each id before its
 * lookup, so the first null result decides the resource name in the thrown NullPointerException.
 * Only the button is kept, and the root is cast to MaterialCardView last.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the dralarix_pay_no_connected layout. Only btnConnect is exposed, and the root must be
 * a MaterialCardView.
 */
public final class DralarixPayNoConnectedBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final MaterialButton btnConnect;

  public DralarixPayNoConnectedBinding(MaterialCardView rootView,
      MaterialButton btnConnect) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DralarixPayNoConnectedBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dralarix_pay_no_connected, null, false));
  }

  /**
   * As a generated binding's inflate: the root is added to parent when attachToParent is true.
   */
  public static DralarixPayNoConnectedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dralarix_pay_no_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DralarixPayNoConnectedBinding bind(View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_connect;
      MaterialButton btnConnect = ResourceStringProvider.findChildViewById(R.id.btn_connect, rootView);
      if (btnConnect == null) {
        break missingId;
      }

      // guideline30 and textView3 only have to exist, and nothing keeps them after bind returns.
      id = R.id.guideline30;
      Guideline guideline30 = ResourceStringProvider.findChildViewById(R.id.guideline30, rootView);
      if (guideline30 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ResourceStringProvider.findChildViewById(R.id.textView3, rootView);
      if (textView3 == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails here with ClassCastException, after all three
      // lookups have passed.
      return new DralarixPayNoConnectedBinding((MaterialCardView) rootView, btnConnect);
    }
    // With btn_connect missing, the message is the fixed prefix followed by a name ending in
    // id/btn_connect, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
