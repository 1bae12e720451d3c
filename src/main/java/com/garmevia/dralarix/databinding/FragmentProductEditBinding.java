/*
 * Binds the product-editing layout and exposes the root plus 26 views found under it. These
 * include text inputs for the product fields, Setting rows, LinearLayout containers, RecyclerViews
 * for images, combinations, modifier and cross-sell groups, a popular switch, the save button and
 * the toolbar. inflate builds the tree from R.layout.fragment_product_edit and hands it to bind,
 * which checks 29 ids in the order written. bind throws on the first id that is missing and also
 * passes the divider view to a nested binding. Unlike the printer bindings, appBar and scrollView
 * are kept as fields here.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.garmevia.dralarix.core.view.Setting;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class FragmentProductEditBinding implements ViewBinding {

    /**
     * This is the same object passed to bind, after bind has cast it to CoordinatorLayout; getRoot
     * returns it.
     */
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Kept as a field in this binding, so code can reach the app bar directly.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Setting btnCrossSellGroup;

    @NonNull
    public final Setting btnModifiers;

    @NonNull
    public final ImageButton btnVariantSettings;

    @NonNull
    public final LinearLayout containerActions;

    @NonNull
    public final LinearLayout containerCrossSell;

    @NonNull
    public final LinearLayout containerProductModifiers;

    @NonNull
    public final LinearLayout containerProductPrices;

    @NonNull
    public final LinearLayout containerProductVariants;

    @NonNull
    public final Setting inventory;

    @NonNull
    public final SbTextInputLayout productCollection;

    @NonNull
    public final SbTextInputLayout productDescription;

    @NonNull
    public final SbTextInputLayout productName;

    @NonNull
    public final SbTextInputLayout productPrice;

    @NonNull
    public final SbTextInputLayout productSalePrice;

    @NonNull
    public final RecyclerView rvCrossSellGroup;

    @NonNull
    public final RecyclerView rvModifierGroup;

    @NonNull
    public final RecyclerView rvProductCombinations;

    @NonNull
    public final MaterialButton save;

    /**
     * Kept as a field, which lets code scroll the form directly.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView selectedImages;

    @NonNull
    public final SwitchMaterial switchPopular;

    @NonNull
    public final SbTextInputLayout tilProductUnit;

    @NonNull
    public final SbTextInputLayout tilWeight;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final Setting variants;

    /**
     * Positional constructor with 27 parameters, several sharing a type: seven SbTextInputLayout,
     * five LinearLayout, four RecyclerView and four Setting. The compiler cannot catch two
     * same-typed arguments swapped, so bind's call must keep this exact order.
     */
    public FragmentProductEditBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull Setting btnCrossSellGroup, @NonNull Setting btnModifiers,
            @NonNull ImageButton btnVariantSettings, @NonNull LinearLayout containerActions,
            @NonNull LinearLayout containerCrossSell,
            @NonNull LinearLayout containerProductModifiers,
            @NonNull LinearLayout containerProductPrices,
            @NonNull LinearLayout containerProductVariants, @NonNull Setting inventory,
            @NonNull SbTextInputLayout productCollection,
            @NonNull SbTextInputLayout productDescription, @NonNull SbTextInputLayout productName,
            @NonNull SbTextInputLayout productPrice, @NonNull SbTextInputLayout productSalePrice,
            @NonNull RecyclerView rvCrossSellGroup, @NonNull RecyclerView rvModifierGroup,
            @NonNull RecyclerView rvProductCombinations, @NonNull MaterialButton save,
            @NonNull NestedScrollView scrollView, @NonNull RecyclerView selectedImages,
            @NonNull SwitchMaterial switchPopular, @NonNull SbTextInputLayout tilProductUnit,
            @NonNull SbTextInputLayout tilWeight, @NonNull MaterialToolbar toolbar,
            @NonNull Setting variants) {
        this.root = root;
        this.appBar = appBar;
        this.btnCrossSellGroup = btnCrossSellGroup;
        this.btnModifiers = btnModifiers;
        this.btnVariantSettings = btnVariantSettings;
        this.containerActions = containerActions;
        this.containerCrossSell = containerCrossSell;
        this.containerProductModifiers = containerProductModifiers;
        this.containerProductPrices = containerProductPrices;
        this.containerProductVariants = containerProductVariants;
        this.inventory = inventory;
        this.productCollection = productCollection;
        this.productDescription = productDescription;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productSalePrice = productSalePrice;
        this.rvCrossSellGroup = rvCrossSellGroup;
        this.rvModifierGroup = rvModifierGroup;
        this.rvProductCombinations = rvProductCombinations;
        this.save = save;
        this.scrollView = scrollView;
        this.selectedImages = selectedImages;
        this.switchPopular = switchPopular;
        this.tilProductUnit = tilProductUnit;
        this.tilWeight = tilWeight;
        this.toolbar = toolbar;
        this.variants = variants;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentProductEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent, root's layout parameters from the XML are not
        // applied until it is added to a container.
        View rootView = inflater.inflate(R.layout.fragment_product_edit, null, false);
        return bind(rootView);
    }

    @NonNull
    public static FragmentProductEditBinding bind(@NonNull View rootView) {
        int id;
        // Each failing check breaks out of this block with id set, so the first missing id in
        // written order is the one reported.
        missingId: {
            id = R.id.actions;
            // The actions card must exist; it is cast to MaterialCardView, so a different type
            // under that id throws ClassCastException rather than the missing-view error.
            MaterialCardView actions = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
            if (actions == null) {
                break missingId;
            }

            id = R.id.actions_divider;
            // Found as a plain View with no cast, since it is handed to ViewCardDividerBinding
            // rather than kept in a field.
            View actionsDivider = ResourceStringProvider.findChildViewById(id, rootView);
            if (actionsDivider == null) {
                break missingId;
            }
            // The returned nested binding is discarded; any exception it throws propagates out of
            // bind before the later ids are checked, so a divider problem surfaces ahead of, say,
            // a missing save button.
            ViewCardDividerBinding.bind(actionsDivider);

            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btn_cross_sell_group;
            Setting btnCrossSellGroup = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
            if (btnCrossSellGroup == null) {
                break missingId;
            }

            id = R.id.btn_modifiers;
            Setting btnModifiers = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
            if (btnModifiers == null) {
                break missingId;
            }

            id = R.id.btn_variant_settings;
            ImageButton btnVariantSettings = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
            if (btnVariantSettings == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.container_actions;
            LinearLayout containerActions = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (containerActions == null) {
                break missingId;
            }

            id = R.id.container_cross_sell;
            LinearLayout containerCrossSell = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (containerCrossSell == null) {
                break missingId;
            }

            id = R.id.container_product_modifiers;
            LinearLayout containerProductModifiers = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (containerProductModifiers == null) {
                break missingId;
            }

            id = R.id.container_product_prices;
            LinearLayout containerProductPrices = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (containerProductPrices == null) {
                break missingId;
            }

            id = R.id.container_product_variants;
            LinearLayout containerProductVariants = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (containerProductVariants == null) {
                break missingId;
            }

            // The root cast comes after twelve lookups, through container_product_variants. If any
            // of those is missing, the NullPointerException comes first; otherwise a root that is
            // not a CoordinatorLayout fails here.
            CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

            id = R.id.inventory;
            Setting inventory = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
            if (inventory == null) {
                break missingId;
            }

            id = R.id.product_collection;
            SbTextInputLayout productCollection = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (productCollection == null) {
                break missingId;
            }

            id = R.id.product_description;
            SbTextInputLayout productDescription = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (productDescription == null) {
                break missingId;
            }

            id = R.id.product_name;
            SbTextInputLayout productName = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (productName == null) {
                break missingId;
            }

            id = R.id.product_price;
            SbTextInputLayout productPrice = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (productPrice == null) {
                break missingId;
            }

            id = R.id.product_sale_price;
            SbTextInputLayout productSalePrice = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (productSalePrice == null) {
                break missingId;
            }

            id = R.id.rv_cross_sell_group;
            RecyclerView rvCrossSellGroup = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
            if (rvCrossSellGroup == null) {
                break missingId;
            }

            id = R.id.rv_modifier_group;
            RecyclerView rvModifierGroup = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
            if (rvModifierGroup == null) {
                break missingId;
            }

            id = R.id.rv_product_combinations;
            RecyclerView rvProductCombinations = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
            if (rvProductCombinations == null) {
                break missingId;
            }

            // save is checked after the RecyclerViews, so if both rv_product_combinations and save
            // are missing, the message names rv_product_combinations.
            id = R.id.save;
            MaterialButton save = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
            if (save == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.selected_images;
            RecyclerView selectedImages = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
            if (selectedImages == null) {
                break missingId;
            }

            id = R.id.switch_popular;
            SwitchMaterial switchPopular = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
            if (switchPopular == null) {
                break missingId;
            }

            id = R.id.til_product_unit;
            SbTextInputLayout tilProductUnit = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (tilProductUnit == null) {
                break missingId;
            }

            id = R.id.til_weight;
            SbTextInputLayout tilWeight = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (tilWeight == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // variants is the last id checked, so a message naming it means every other required
            // view was found and the root cast already passed.
            id = R.id.variants;
            Setting variants = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
            if (variants == null) {
                break missingId;
            }

            // Reached only when all 29 lookups succeed; arguments follow the constructor's
            // parameter order, with rootView_ as root. The actions card, divider and collapsing
            // toolbar are not passed.
            return new FragmentProductEditBinding(rootView_, appBar, btnCrossSellGroup,
                    btnModifiers, btnVariantSettings, containerActions, containerCrossSell,
                    containerProductModifiers, containerProductPrices, containerProductVariants,
                    inventory, productCollection, productDescription, productName, productPrice,
                    productSalePrice, rvCrossSellGroup, rvModifierGroup, rvProductCombinations, save,
                    scrollView, selectedImages, switchPopular, tilProductUnit, tilWeight, toolbar,
                    variants);
        }
        // getResourceName gives package:type/entry, for example "<package>:id/variants"; an id the
        // resources cannot resolve makes it throw Resources.NotFoundException instead of reaching
        // the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
