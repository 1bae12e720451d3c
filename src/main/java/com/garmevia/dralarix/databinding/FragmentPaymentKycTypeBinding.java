/*
 * Gives direct references to the widgets of the fragment_payment_kyc_type layout. inflate builds
 * the tree with no parent and passes it to bind. bind looks up twelve IDs in a fixed order and
 * breaks out at the first null result. The root must be a CoordinatorLayout. Only the next button,
 * the rg_type group and the toolbar are kept as fields. The app bar, collapsing toolbar, providers
 * view and five radio buttons must exist but are not exposed. A missing view ends in a
 * NullPointerException that names its resource.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentKycTypeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Holds the view found under R.id.rg_type, so the field name and the layout ID differ.
   */
  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the views as given without checking them; only bind verifies that they exist.
   */
  public FragmentPaymentKycTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull RadioGroup typeGroup,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.typeGroup = typeGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentKycTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_payment_kyc_type, null, false));
  }

  @NonNull
  public static FragmentPaymentKycTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by resource name.
    int id;
    // Each null lookup breaks to the code after this block, leaving id set to the ID that failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // This cast runs only after the first three lookups succeed, so a root that is not a
      // CoordinatorLayout throws ClassCastException only when app_bar, btn_next and
      // collapsing_toolbar are present.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.providers;
      NestedScrollView providers = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (providers == null) {
        break missingId;
      }

      // The five radio buttons are required for bind to succeed even though none of them is stored
      // in the binding.
      id = R.id.rb_corporation;
      MaterialRadioButton rbCorporation = (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (rbCorporation == null) {
        break missingId;
      }

      id = R.id.rb_individual;
      MaterialRadioButton rbIndividual = (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (rbIndividual == null) {
        break missingId;
      }

      id = R.id.rb_one_person;
      MaterialRadioButton rbOnePerson = (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (rbOnePerson == null) {
        break missingId;
      }

      id = R.id.rb_partnership;
      MaterialRadioButton rbPartnership = (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (rbPartnership == null) {
        break missingId;
      }

      id = R.id.rb_sole;
      MaterialRadioButton rbSole = (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (rbSole == null) {
        break missingId;
      }

      // The group is looked up after the buttons, so if rb_sole and rg_type are both missing, the
      // error names rb_sole.
      id = R.id.rg_type;
      RadioGroup typeGroup = (RadioGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentPaymentKycTypeBinding(rootView_, btnNext, typeGroup,
          toolbar);
    }
    // Produces the full package:type/entry name of the first ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
