/*
 * On click, clears only the statuses filter and keeps every other field of the current filter
 * state as it was.
 */
package app.catalog.viewmodel

import android.view.View

internal class ClearVariantsClickListener(
    private val owner: ProductListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(owner.viewModel) {
            filterState.value.copy(statuses = emptyList()).also {
                repository.listState.value = it
            }
        }
    }
}
