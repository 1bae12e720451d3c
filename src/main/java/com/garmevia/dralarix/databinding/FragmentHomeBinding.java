/*
 * Connects the home screen layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_home and passes its root to bind. bind looks up each required child id under
 * that root in a fixed order and stops at the first one that is absent, reporting it by resource
 * name. Otherwise bind passes the found views to the constructor. The result holds only final
 * references, so one binding belongs to one view tree, and getRoot hands back its
 * CoordinatorLayout. Some ids are required in bind without being kept as fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.QuickActionView;
import com.garmevia.dralarix.core.view.StepView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Each public field is final and set once in the constructor, so a freshly inflated tree needs a
 * new binding rather than reuse of an old one.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * getRoot returns this same object; bind fills it by casting the view it was given, so the
   * layout's top element has to be a CoordinatorLayout.
   */
  public final CoordinatorLayout rootView;

  public final MaterialCardView analyticsCard;

  public final TabLayout analyticsTabs;

  /**
   * Filled from the view whose id is btn_view, so the field name and the layout id differ.
   */
  public final TextView buttonView;

  public final MaterialCardView containerGetDomain;

  public final ExtendedFloatingActionButton fabChatbot;

  public final ImageView ivClock;

  public final ImageView ivPro;

  public final ImageView ivProGetDomain;

  public final MaterialButton mbMessageUs;

  public final StepView onboardingAddProducts;

  public final LinearLayout onboardingCard;

  public final StepView onboardingCreateStore;

  public final StepView onboardingDeliveryMethods;

  public final StepView onboardingPaymentMethods;

  public final LinearProgressIndicator onboardingProgress;

  public final TextView onboardingProgressCount;

  public final StepView onboardingShare;

  public final SwitchMaterial openSwitch;

  public final TextView openText;

  public final RecyclerView products;

  public final QuickActionView qaAddProduct;

  public final QuickActionView qaDelivery;

  public final QuickActionView qaDesign;

  public final QuickActionView qaDiscounts;

  public final QuickActionView qaPayments;

  public final QuickActionView qaReviews;

  public final LinearLayout quickActions;

  public final RecyclerView rvBanners;

  public final NestedScrollView scrollView;

  public final TextView share;

  public final TextView shopUrl;

  public final MaterialToolbar toolbar;

  /**
   * totalOrders, totalProductView, totalSales and totalVisit are plain TextViews; the binding
   * stores no figures itself, so whatever they show comes from code that sets their text.
   */
  public final TextView totalOrders;

  public final TextView totalProductView;

  public final TextView totalSales;

  public final TextView totalVisit;

  public final TextView tvProGetDomain;

  public final TextView tvStoreLinkDescription;

  public final TextView tvStoreLinkTitle;

  /**
   * Stores each argument as given, with no null checks; bind calls it only after every lookup has
   * succeeded. Direct callers must keep that guarantee and the parameter order, which follows the
   * field order.
   */
  public FragmentHomeBinding(CoordinatorLayout rootView,
      MaterialCardView analyticsCard, TabLayout analyticsTabs,
      TextView buttonView, MaterialCardView containerGetDomain,
      ExtendedFloatingActionButton fabChatbot, ImageView ivClock,
      ImageView ivPro, ImageView ivProGetDomain,
      MaterialButton mbMessageUs, StepView onboardingAddProducts,
      LinearLayout onboardingCard, StepView onboardingCreateStore,
      StepView onboardingDeliveryMethods, StepView onboardingPaymentMethods,
      LinearProgressIndicator onboardingProgress,
      TextView onboardingProgressCount, StepView onboardingShare,
      SwitchMaterial openSwitch, TextView openText,
      RecyclerView products, QuickActionView qaAddProduct,
      QuickActionView qaDelivery, QuickActionView qaDesign,
      QuickActionView qaDiscounts, QuickActionView qaPayments,
      QuickActionView qaReviews, LinearLayout quickActions,
      RecyclerView rvBanners, NestedScrollView scrollView,
      TextView share, TextView shopUrl, MaterialToolbar toolbar,
      TextView totalOrders, TextView totalProductView,
      TextView totalSales, TextView totalVisit,
      TextView tvProGetDomain, TextView tvStoreLinkDescription,
      TextView tvStoreLinkTitle) {
    this.rootView = rootView;
    this.analyticsCard = analyticsCard;
    this.analyticsTabs = analyticsTabs;
    this.buttonView = buttonView;
    this.containerGetDomain = containerGetDomain;
    this.fabChatbot = fabChatbot;
    this.ivClock = ivClock;
    this.ivPro = ivPro;
    this.ivProGetDomain = ivProGetDomain;
    this.mbMessageUs = mbMessageUs;
    this.onboardingAddProducts = onboardingAddProducts;
    this.onboardingCard = onboardingCard;
    this.onboardingCreateStore = onboardingCreateStore;
    this.onboardingDeliveryMethods = onboardingDeliveryMethods;
    this.onboardingPaymentMethods = onboardingPaymentMethods;
    this.onboardingProgress = onboardingProgress;
    this.onboardingProgressCount = onboardingProgressCount;
    this.onboardingShare = onboardingShare;
    this.openSwitch = openSwitch;
    this.openText = openText;
    this.products = products;
    this.qaAddProduct = qaAddProduct;
    this.qaDelivery = qaDelivery;
    this.qaDesign = qaDesign;
    this.qaDiscounts = qaDiscounts;
    this.qaPayments = qaPayments;
    this.qaReviews = qaReviews;
    this.quickActions = quickActions;
    this.rvBanners = rvBanners;
    this.scrollView = scrollView;
    this.share = share;
    this.shopUrl = shopUrl;
    this.toolbar = toolbar;
    this.totalOrders = totalOrders;
    this.totalProductView = totalProductView;
    this.totalSales = totalSales;
    this.totalVisit = totalVisit;
    this.tvProGetDomain = tvProGetDomain;
    this.tvStoreLinkDescription = tvStoreLinkDescription;
    this.tvStoreLinkTitle = tvStoreLinkTitle;
  }

  /**
   * The ViewBinding interface declares the return type as View, while the field keeps the narrower
   * CoordinatorLayout type for callers that need it.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned tree is detached and the
   * caller must attach getRoot() itself. With no parent, the root element's layout_* attributes
   * are not turned into layout params at this point.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_home, null, false));
  }

  /**
   * Fails fast on the first absent id. Example: if analytics_card is found but analytics_tabs is
   * not, the second check breaks with id equal to R.id.analytics_tabs. The exception text then
   * carries that id's full resource name, and no later ids are looked up.
   */
  public static FragmentHomeBinding bind(View rootView) {
    // Declared outside the labelled block so the code after the block can still read the last id
    // that was tried.
    int id;
    // The only way to complete this block normally is the return at its end; every break falls
    // through to the exception after it.
    missingId: {
      // Every step repeats one pattern: assign id, look the view up under rootView, break on null.
      // Adding or changing a step means keeping all three lines in step, or the error message will
      // name the wrong id.
      id = R.id.analytics_card;
      MaterialCardView analyticsCard = ResourceStringProvider.findChildViewById(id, rootView);
      if (analyticsCard == null) {
        break missingId;
      }

      id = R.id.analytics_tabs;
      TabLayout analyticsTabs = ResourceStringProvider.findChildViewById(id, rootView);
      if (analyticsTabs == null) {
        break missingId;
      }

      // app_bar must exist for bind to succeed, but its reference is never passed to the
      // constructor. The same holds for collapsing_toolbar, guideline2, steps and the four
      // textView ids below.
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_view;
      TextView buttonView = ResourceStringProvider.findChildViewById(id, rootView);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container_get_domain;
      MaterialCardView containerGetDomain = ResourceStringProvider.findChildViewById(id, rootView);
      if (containerGetDomain == null) {
        break missingId;
      }

      // The root is cast, not looked up. Because the cast follows the first six lookups, a missing
      // earlier id is reported first. A root of another type throws ClassCastException before any
      // later id is checked.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      id = R.id.fab_chatbot;
      ExtendedFloatingActionButton fabChatbot = ResourceStringProvider.findChildViewById(id, rootView);
      if (fabChatbot == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ResourceStringProvider.findChildViewById(id, rootView);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ResourceStringProvider.findChildViewById(id, rootView);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = ResourceStringProvider.findChildViewById(id, rootView);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.iv_pro_get_domain;
      ImageView ivProGetDomain = ResourceStringProvider.findChildViewById(id, rootView);
      if (ivProGetDomain == null) {
        break missingId;
      }

      id = R.id.mb_message_us;
      MaterialButton mbMessageUs = ResourceStringProvider.findChildViewById(id, rootView);
      if (mbMessageUs == null) {
        break missingId;
      }

      id = R.id.onboarding_add_products;
      StepView onboardingAddProducts = ResourceStringProvider.findChildViewById(id, rootView);
      if (onboardingAddProducts == null) {
        break missingId;
      }

      id = R.id.onboarding_card;
      LinearLayout onboardingCard = ResourceStringProvider.findChildViewById(id, rootView);
      if (onboardingCard == null) {
        break missingId;
      }

      id = R.id.onboarding_create_store;
      StepView onboardingCreateStore = ResourceStringProvider.findChildViewById(id, rootView);
      if (onboardingCreateStore == null) {
        break missingId;
      }

      id = R.id.onboarding_delivery_methods;
      StepView onboardingDeliveryMethods = ResourceStringProvider.findChildViewById(id, rootView);
      if (onboardingDeliveryMethods == null) {
        break missingId;
      }

      id = R.id.onboarding_payment_methods;
      StepView onboardingPaymentMethods = ResourceStringProvider.findChildViewById(id, rootView);
      if (onboardingPaymentMethods == null) {
        break missingId;
      }

      id = R.id.onboarding_progress;
      LinearProgressIndicator onboardingProgress = ResourceStringProvider.findChildViewById(id, rootView);
      if (onboardingProgress == null) {
        break missingId;
      }

      id = R.id.onboarding_progress_count;
      TextView onboardingProgressCount = ResourceStringProvider.findChildViewById(id, rootView);
      if (onboardingProgressCount == null) {
        break missingId;
      }

      id = R.id.onboarding_share;
      StepView onboardingShare = ResourceStringProvider.findChildViewById(id, rootView);
      if (onboardingShare == null) {
        break missingId;
      }

      id = R.id.open_switch;
      SwitchMaterial openSwitch = ResourceStringProvider.findChildViewById(id, rootView);
      if (openSwitch == null) {
        break missingId;
      }

      id = R.id.open_text;
      TextView openText = ResourceStringProvider.findChildViewById(id, rootView);
      if (openText == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ResourceStringProvider.findChildViewById(id, rootView);
      if (products == null) {
        break missingId;
      }

      id = R.id.qa_add_product;
      QuickActionView qaAddProduct = ResourceStringProvider.findChildViewById(id, rootView);
      if (qaAddProduct == null) {
        break missingId;
      }

      id = R.id.qa_delivery;
      QuickActionView qaDelivery = ResourceStringProvider.findChildViewById(id, rootView);
      if (qaDelivery == null) {
        break missingId;
      }

      id = R.id.qa_design;
      QuickActionView qaDesign = ResourceStringProvider.findChildViewById(id, rootView);
      if (qaDesign == null) {
        break missingId;
      }

      id = R.id.qa_discounts;
      QuickActionView qaDiscounts = ResourceStringProvider.findChildViewById(id, rootView);
      if (qaDiscounts == null) {
        break missingId;
      }

      id = R.id.qa_payments;
      QuickActionView qaPayments = ResourceStringProvider.findChildViewById(id, rootView);
      if (qaPayments == null) {
        break missingId;
      }

      id = R.id.qa_reviews;
      QuickActionView qaReviews = ResourceStringProvider.findChildViewById(id, rootView);
      if (qaReviews == null) {
        break missingId;
      }

      id = R.id.quick_actions;
      LinearLayout quickActions = ResourceStringProvider.findChildViewById(id, rootView);
      if (quickActions == null) {
        break missingId;
      }

      id = R.id.rv_banners;
      RecyclerView rvBanners = ResourceStringProvider.findChildViewById(id, rootView);
      if (rvBanners == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ResourceStringProvider.findChildViewById(id, rootView);
      if (share == null) {
        break missingId;
      }

      id = R.id.shop_url;
      TextView shopUrl = ResourceStringProvider.findChildViewById(id, rootView);
      if (shopUrl == null) {
        break missingId;
      }

      // Required but not stored; the onboarding StepView fields are looked up from rootView, not
      // from inside this container.
      id = R.id.steps;
      LinearLayout steps = ResourceStringProvider.findChildViewById(id, rootView);
      if (steps == null) {
        break missingId;
      }

      // These four text ids are required in the same way, so removing any of them from the layout
      // makes bind throw even though no field refers to them.
      id = R.id.textView13;
      TextView textView13 = ResourceStringProvider.findChildViewById(id, rootView);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ResourceStringProvider.findChildViewById(id, rootView);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ResourceStringProvider.findChildViewById(id, rootView);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ResourceStringProvider.findChildViewById(id, rootView);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_orders;
      TextView totalOrders = ResourceStringProvider.findChildViewById(id, rootView);
      if (totalOrders == null) {
        break missingId;
      }

      id = R.id.total_product_view;
      TextView totalProductView = ResourceStringProvider.findChildViewById(id, rootView);
      if (totalProductView == null) {
        break missingId;
      }

      id = R.id.total_sales;
      TextView totalSales = ResourceStringProvider.findChildViewById(id, rootView);
      if (totalSales == null) {
        break missingId;
      }

      id = R.id.total_visit;
      TextView totalVisit = ResourceStringProvider.findChildViewById(id, rootView);
      if (totalVisit == null) {
        break missingId;
      }

      id = R.id.tv_pro_get_domain;
      TextView tvProGetDomain = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvProGetDomain == null) {
        break missingId;
      }

      id = R.id.tv_store_link_description;
      TextView tvStoreLinkDescription = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvStoreLinkDescription == null) {
        break missingId;
      }

      id = R.id.tv_store_link_title;
      TextView tvStoreLinkTitle = ResourceStringProvider.findChildViewById(id, rootView);
      if (tvStoreLinkTitle == null) {
        break missingId;
      }

      // Many parameters share a type (TextView, StepView, QuickActionView), so swapping two
      // arguments here would still compile and would attach views to the wrong fields.
      return new FragmentHomeBinding(rootView1, analyticsCard, analyticsTabs,
          buttonView, containerGetDomain, fabChatbot, ivClock, ivPro, ivProGetDomain, mbMessageUs,
          onboardingAddProducts, onboardingCard, onboardingCreateStore, onboardingDeliveryMethods,
          onboardingPaymentMethods, onboardingProgress, onboardingProgressCount, onboardingShare,
          openSwitch, openText, products, qaAddProduct, qaDelivery, qaDesign, qaDiscounts,
          qaPayments, qaReviews, quickActions, rvBanners, scrollView, share, shopUrl, toolbar,
          totalOrders, totalProductView, totalSales, totalVisit, tvProGetDomain,
          tvStoreLinkDescription, tvStoreLinkTitle);
    }
    // Reached only through a break. getResourceName turns the failing id into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the name attached points straight at the absent layout id, instead of
    // leaving a null field to fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
