/*
 * On swipe-to-refresh, runs a CategoryLoader for the fragment's view model in viewModelScope, so
 * the load is cancelled if the view model is cleared.
 */
package app.category

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

class CategoryRefreshListener(private val fragment: CategoryEditFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.apply {
            viewModelScope.launch { CategoryLoader(this@apply).load() }
        }
    }
}
