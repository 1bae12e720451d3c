/*
 * Wraps the views of the fragment_customer_list layout in one object with a final field per view,
 * so callers reach them without repeated lookups. inflate builds the layout with no parent and
 * hands its root to bind, and bind can also be called on a tree that was inflated elsewhere. bind
 * looks up each required ID in a fixed order. It either returns a binding with every field filled
 * or throws an exception that names the first ID it could not find, so a caller never receives a
 * binding with a null field.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.EmptyAdd;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Every field is final and is assigned only in the constructor, so a binding always refers to the
 * tree it was bound to. Binding a freshly inflated tree needs a new instance.
 */
public final class FragmentCustomerListBinding implements ViewBinding {
    /**
     * getRoot returns this view, and bind obtains it by casting the view it was given.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final EmptyAdd emptyButton;

    /**
     * This field is typed as an ImageView and is looked up under R.id.empty_view.
     */
    @NonNull
    public final ImageView emptyView;

    @NonNull
    public final Chip filtersChip;

    /**
     * Bound from R.id.hsv_quick_filters, so search the layout by that ID rather than by the field
     * name.
     */
    @NonNull
    public final HorizontalScrollView quickFiltersScroll;

    /**
     * Bound from R.id.hsv_several_filters.
     */
    @NonNull
    public final HorizontalScrollView severalFiltersScroll;

    @NonNull
    public final TextView noResults;

    @NonNull
    public final ScrollView placeholder;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ChipGroup typeGroup;

    public FragmentCustomerListBinding(@NonNull CoordinatorLayout root, @NonNull EmptyAdd emptyButton,
            @NonNull ImageView emptyView, @NonNull Chip filtersChip,
            @NonNull HorizontalScrollView quickFiltersScroll,
            @NonNull HorizontalScrollView severalFiltersScroll, @NonNull TextView noResults,
            @NonNull ScrollView placeholder, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull SearchView searchView,
            @NonNull MaterialToolbar toolbar, @NonNull ChipGroup typeGroup) {
        this.root = root;
        this.emptyButton = emptyButton;
        this.emptyView = emptyView;
        this.filtersChip = filtersChip;
        this.quickFiltersScroll = quickFiltersScroll;
        this.severalFiltersScroll = severalFiltersScroll;
        this.noResults = noResults;
        this.placeholder = placeholder;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.typeGroup = typeGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root comes back unattached, so
        // the caller must add getRoot() to a container. Without a parent, the root's layout_
        // attributes are not turned into LayoutParams.
        return bind(inflater.inflate(R.layout.fragment_customer_list, null, false));
    }

    @NonNull
    public static FragmentCustomerListBinding bind(@NonNull View rootView) {
        // Each step sets this before it searches, so after a break it still holds the ID of the
        // view that failed.
        int id;
        // This labeled block is the single failure exit. Any failed lookup breaks out to the throw
        // below, while success returns from inside, so the code after the block runs only on
        // failure.
        missingId: {
            id = R.id.app_bar;
            // The app bar and the collapsing toolbar must both exist, yet neither is kept in a
            // field. Removing either one from the layout makes bind throw.
            AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // This cast runs only after the app bar and collapsing toolbar were found, so a
            // missing one of those is reported by name first. A root that is not a
            // CoordinatorLayout fails here with a ClassCastException instead of the missing-view
            // exception.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = R.id.empty_button;
            EmptyAdd emptyButton = ResourceStringProvider.findChildViewById(R.id.empty_button, rootView);
            if (emptyButton == null) {
                break missingId;
            }

            id = R.id.empty_view;
            ImageView emptyView = ResourceStringProvider.findChildViewById(R.id.empty_view, rootView);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.filters_chip;
            Chip filtersChip = ResourceStringProvider.findChildViewById(R.id.filters_chip, rootView);
            if (filtersChip == null) {
                break missingId;
            }

            id = R.id.hsv_quick_filters;
            HorizontalScrollView quickFiltersScroll = ResourceStringProvider.findChildViewById(R.id.hsv_quick_filters, rootView);
            if (quickFiltersScroll == null) {
                break missingId;
            }

            id = R.id.hsv_several_filters;
            HorizontalScrollView severalFiltersScroll = ResourceStringProvider.findChildViewById(R.id.hsv_several_filters, rootView);
            if (severalFiltersScroll == null) {
                break missingId;
            }

            id = R.id.no_results;
            TextView noResults = ResourceStringProvider.findChildViewById(R.id.no_results, rootView);
            if (noResults == null) {
                break missingId;
            }

            id = R.id.placeholder;
            ScrollView placeholder = ResourceStringProvider.findChildViewById(R.id.placeholder, rootView);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ResourceStringProvider.findChildViewById(R.id.recycler_view, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ResourceStringProvider.findChildViewById(R.id.refresh_layout, rootView);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = ResourceStringProvider.findChildViewById(R.id.search_view, rootView);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.type_group;
            ChipGroup typeGroup = ResourceStringProvider.findChildViewById(R.id.type_group, rootView);
            if (typeGroup == null) {
                break missingId;
            }

            // This line is reached only when every lookup above returned non-null. The argument
            // order must match the constructor's parameter order.
            return new FragmentCustomerListBinding(root, emptyButton,
                emptyView, filtersChip, quickFiltersScroll, severalFiltersScroll, noResults,
                placeholder, recyclerView, refreshLayout, searchView, toolbar, typeGroup);
        }
        // Turns the failing numeric ID into its full resource name. For example, if R.id.toolbar
        // was the first view missing, the message ends with id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, keeps the @NonNull return contract of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
