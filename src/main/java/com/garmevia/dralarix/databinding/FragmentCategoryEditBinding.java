/*
 * Maps the category edit layout, R.layout.fragment_category_edit, to typed fields. These cover the
 * name and sorting inputs, a show switch, image upload and remove controls, and the
 * operating-hours card with its title, text and remove button. They also cover the products list
 * with its refresh layout and empty view, a status text and the toolbar. inflate builds the tree
 * with no parent. bind checks twenty-nine child IDs in a fixed order and throws
 * NullPointerException with the resource name of the first one absent. Twenty of the found views,
 * plus the root, go into the constructor; the other nine must exist but are not exposed.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentCategoryEditBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from R.id.btn_operating_hours_remove.
   */
  @NonNull
  public final ImageButton removeOperatingHoursButton;

  /**
   * A MaterialCardView taken from R.id.btn_remove_image.
   */
  @NonNull
  public final MaterialCardView removeImageCard;

  /**
   * Filled from R.id.card_operating_hours.
   */
  @NonNull
  public final MaterialCardView operatingHoursCard;

  /**
   * Filled from R.id.current_operating_hours. It sits next to the stored card and the two
   * operating-hours LinearLayouts.
   */
  @NonNull
  public final ConstraintLayout currentOperatingHours;

  /**
   * Filled from R.id.empty_add_product.
   */
  @NonNull
  public final MaterialButton emptyAddProductButton;

  /**
   * Filled from R.id.ll_operating_hours. It is a different view from operatingHoursContainer
   * (R.id.operating_hours_container), though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout operatingHoursLayout;

  /**
   * Filled from R.id.name.
   */
  @NonNull
  public final SbTextInputLayout nameLayout;

  @NonNull
  public final LinearLayout operatingHoursContainer;

  @NonNull
  public final LinearLayout productsEmptyView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The RecyclerView with ID R.id.rv_products.
   */
  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final SwitchMaterial showSwitch;

  /**
   * Filled from R.id.til_sorting.
   */
  @NonNull
  public final SbTextInputLayout sortingLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Filled from R.id.tv_operating_hours_text. operatingHoursTitle below comes from
   * R.id.tv_operating_hours_title.
   */
  @NonNull
  public final TextView operatingHoursText;

  @NonNull
  public final TextView operatingHoursTitle;

  /**
   * Filled from R.id.tv_status, not from R.id.tv_status_text, which bind checks but does not
   * store.
   */
  @NonNull
  public final TextView statusView;

  /**
   * Filled from R.id.upload_image. uploadImagePlus below comes from R.id.upload_image_plus.
   */
  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final ImageView uploadImagePlus;

  /**
   * Stores its twenty-one arguments unchanged. Several share a type: three LinearLayouts, three
   * TextViews, and two each of MaterialCardView, MaterialButton, SbTextInputLayout and ImageView.
   * Because of this, argument order is the only thing keeping them apart.
   */
  public FragmentCategoryEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton removeOperatingHoursButton, @NonNull MaterialCardView removeImageCard,
      @NonNull MaterialCardView operatingHoursCard,
      @NonNull ConstraintLayout currentOperatingHours, @NonNull MaterialButton emptyAddProductButton,
      @NonNull LinearLayout operatingHoursLayout, @NonNull SbTextInputLayout nameLayout,
      @NonNull LinearLayout operatingHoursContainer, @NonNull LinearLayout productsEmptyView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView productsList,
      @NonNull MaterialButton saveButton, @NonNull SwitchMaterial showSwitch,
      @NonNull SbTextInputLayout sortingLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView operatingHoursText, @NonNull TextView operatingHoursTitle,
      @NonNull TextView statusView, @NonNull ImageView uploadImage,
      @NonNull ImageView uploadImagePlus) {
    this.rootView = rootView;
    this.removeOperatingHoursButton = removeOperatingHoursButton;
    this.removeImageCard = removeImageCard;
    this.operatingHoursCard = operatingHoursCard;
    this.currentOperatingHours = currentOperatingHours;
    this.emptyAddProductButton = emptyAddProductButton;
    this.operatingHoursLayout = operatingHoursLayout;
    this.nameLayout = nameLayout;
    this.operatingHoursContainer = operatingHoursContainer;
    this.productsEmptyView = productsEmptyView;
    this.refreshLayout = refreshLayout;
    this.productsList = productsList;
    this.saveButton = saveButton;
    this.showSwitch = showSwitch;
    this.sortingLayout = sortingLayout;
    this.toolbar = toolbar;
    this.operatingHoursText = operatingHoursText;
    this.operatingHoursTitle = operatingHoursTitle;
    this.statusView = statusView;
    this.uploadImage = uploadImage;
    this.uploadImagePlus = uploadImagePlus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false give a detached root that the caller must attach to a
    // container.
    return bind(inflater.inflate(R.layout.fragment_category_edit, null, false));
  }

  /**
   * rootView must be a CoordinatorLayout whose subtree contains every ID below.
   */
  @NonNull
  public static FragmentCategoryEditBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing view. For example,
    // if every view through view3 is found but view4 is absent, id is R.id.view4 and the message
    // names it. An earlier miss skips all remaining lookups.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.<AppBarLayout>findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_operating_hours_remove;
      ImageButton removeOperatingHoursButton = ResourceStringProvider.<ImageButton>findChildViewById(id, rootView);
      if (removeOperatingHoursButton == null) {
        break missingId;
      }

      id = R.id.btn_remove_image;
      MaterialCardView removeImageCard = ResourceStringProvider.<MaterialCardView>findChildViewById(id, rootView);
      if (removeImageCard == null) {
        break missingId;
      }

      id = R.id.card_operating_hours;
      MaterialCardView operatingHoursCard = ResourceStringProvider.<MaterialCardView>findChildViewById(id, rootView);
      if (operatingHoursCard == null) {
        break missingId;
      }

      // category_info is required but not stored. The same holds below for collapsing_toolbar,
      // dot, materialCardView2, scroll_view, tv_status_text, view3 and view4.
      id = R.id.category_info;
      ConstraintLayout categoryInfo = ResourceStringProvider.<ConstraintLayout>findChildViewById(id, rootView);
      if (categoryInfo == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.<CollapsingToolbarLayout>findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast runs after six successful lookups. A root of the wrong type then raises
      // ClassCastException, not the missing-view message.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.current_operating_hours;
      ConstraintLayout currentOperatingHours = ResourceStringProvider.<ConstraintLayout>findChildViewById(id, rootView);
      if (currentOperatingHours == null) {
        break missingId;
      }

      // dot is checked only for presence.
      id = R.id.dot;
      TextView dot = ResourceStringProvider.<TextView>findChildViewById(id, rootView);
      if (dot == null) {
        break missingId;
      }

      id = R.id.empty_add_product;
      MaterialButton emptyAddProductButton = ResourceStringProvider.<MaterialButton>findChildViewById(id, rootView);
      if (emptyAddProductButton == null) {
        break missingId;
      }

      id = R.id.ll_operating_hours;
      LinearLayout operatingHoursLayout = ResourceStringProvider.<LinearLayout>findChildViewById(id, rootView);
      if (operatingHoursLayout == null) {
        break missingId;
      }

      // materialCardView2 must exist even though no field exposes it.
      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ResourceStringProvider.<MaterialCardView>findChildViewById(id, rootView);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.name;
      SbTextInputLayout nameLayout = ResourceStringProvider.<SbTextInputLayout>findChildViewById(id, rootView);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.operating_hours_container;
      LinearLayout operatingHoursContainer = ResourceStringProvider.<LinearLayout>findChildViewById(id, rootView);
      if (operatingHoursContainer == null) {
        break missingId;
      }

      id = R.id.products_empty_view;
      LinearLayout productsEmptyView = ResourceStringProvider.<LinearLayout>findChildViewById(id, rootView);
      if (productsEmptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ResourceStringProvider.<SwipeRefreshLayout>findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView productsList = ResourceStringProvider.<RecyclerView>findChildViewById(id, rootView);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton saveButton = ResourceStringProvider.<MaterialButton>findChildViewById(id, rootView);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ResourceStringProvider.<NestedScrollView>findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.show_switch;
      SwitchMaterial showSwitch = ResourceStringProvider.<SwitchMaterial>findChildViewById(id, rootView);
      if (showSwitch == null) {
        break missingId;
      }

      id = R.id.til_sorting;
      SbTextInputLayout sortingLayout = ResourceStringProvider.<SbTextInputLayout>findChildViewById(id, rootView);
      if (sortingLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.<MaterialToolbar>findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_operating_hours_text;
      TextView operatingHoursText = ResourceStringProvider.<TextView>findChildViewById(id, rootView);
      if (operatingHoursText == null) {
        break missingId;
      }

      id = R.id.tv_operating_hours_title;
      TextView operatingHoursTitle = ResourceStringProvider.<TextView>findChildViewById(id, rootView);
      if (operatingHoursTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusView = ResourceStringProvider.<TextView>findChildViewById(id, rootView);
      if (statusView == null) {
        break missingId;
      }

      // tv_status_text must exist alongside tv_status, but only tv_status becomes a field.
      id = R.id.tv_status_text;
      TextView tvStatusText = ResourceStringProvider.<TextView>findChildViewById(id, rootView);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.upload_image;
      ImageView uploadImage = ResourceStringProvider.<ImageView>findChildViewById(id, rootView);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.upload_image_plus;
      ImageView uploadImagePlus = ResourceStringProvider.<ImageView>findChildViewById(id, rootView);
      if (uploadImagePlus == null) {
        break missingId;
      }

      // view3 and view4 are fetched as plain View, so a view of any type with these IDs passes the
      // check.
      id = R.id.view3;
      View view3 = ResourceStringProvider.<View>findChildViewById(id, rootView);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ResourceStringProvider.<View>findChildViewById(id, rootView);
      if (view4 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Reordering same-typed ones, such as
      // the three TextViews, compiles but binds the wrong views.
      return new FragmentCategoryEditBinding(root, removeOperatingHoursButton,
          removeImageCard, operatingHoursCard, currentOperatingHours, emptyAddProductButton,
          operatingHoursLayout, nameLayout, operatingHoursContainer, productsEmptyView, refreshLayout,
          productsList, saveButton, showSwitch, sortingLayout, toolbar, operatingHoursText,
          operatingHoursTitle, statusView, uploadImage, uploadImagePlus);
    }
    // The failing ID is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
