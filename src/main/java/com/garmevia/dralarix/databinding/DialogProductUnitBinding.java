/*
 * Binds dialog_product_unit to its LinearLayout root, a ChipGroup (all_units) and a SearchView
 * (search). bind looks up all_units and then search, and throws naming the first one missing. As a
 * result, both fields are non-null on any binding that bind returns.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.chip.ChipGroup;

public final class DialogProductUnitBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ChipGroup allUnits;

    /**
     * Typed as com.garmevia.dralarix.core.view.SearchView, which the import resolves, not
     * android.widget.SearchView.
     */
    public final SearchView search;

    public DialogProductUnitBinding(LinearLayout rootView, ChipGroup allUnits,
            SearchView search) {
        this.rootView = rootView;
        this.allUnits = allUnits;
        this.search = search;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogProductUnitBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_product_unit, null, false));
    }

    public static DialogProductUnitBinding bind(View rootView) {
        int id;
        // Order matters only for the message. If both ids are missing, all_units is reported
        // because it is tried first.
        missingId: {
            id = R.id.all_units;
            ChipGroup allUnits = ResourceStringProvider.findChildViewById(id, rootView);
            if (allUnits == null) {
                break missingId;
            }

            id = R.id.search;
            SearchView search = ResourceStringProvider.findChildViewById(id, rootView);
            if (search == null) {
                break missingId;
            }

            return new DialogProductUnitBinding((LinearLayout) rootView, allUnits, search);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
