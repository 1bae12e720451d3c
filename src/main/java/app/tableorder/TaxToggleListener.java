/*
 * Switch listener for the table ordering screen. It passes each new checked state to the
 * fragment's TablesViewModel through a SetTableActiveContinuation coroutine.
 */
package app.tableorder;

import android.widget.CompoundButton;

import androidx.lifecycle.a2_2;

import kotlinx.coroutines.BuildersKt;

public final class TaxToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TableOrderingFragment owner;

    public TaxToggleListener(TableOrderingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The view model is fetched on each change, so the state goes to whatever instance the
        // fragment currently returns.
        TablesViewModel viewModel = owner.getViewModel();
        BuildersKt.c(a2_2.f(viewModel), null, null, new SetTableActiveContinuation(viewModel, null, isChecked), 3);
    }
}
