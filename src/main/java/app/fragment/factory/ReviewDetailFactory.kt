package app.fragment.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.wallet.FetchBalanceJob
import app.wallet.PayoutsFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.Review
import kotlinx.coroutines.launch
import navigation.Callback
import review.ReviewDetailFragment

/**
 * Serves two unrelated callers: the payouts screen uses it as its refresh listener,
 * the review screens use it as the creator of the review detail fragment.
 * [target] holds the object of whichever caller built it.
 */
class ReviewDetailFactory(private val target: Any) :
    Callback<FragmentFactory, Fragment>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only valid when this was built with a PayoutsFragment. Built with a Review, the cast throws
     * ClassCastException.
     */
    override fun onRefresh() {
        val fragment = target as PayoutsFragment
        // Paging is reset before the job is launched, so the reload starts from the beginning and
        // not from an old position.
        fragment.pagination.refresh()
        val viewModel = fragment.viewModel
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(block = FetchBalanceJob(viewModel, null))
    }

    override fun create(argument: FragmentFactory): Fragment {
        // Only valid when this was built with a Review. Any other target makes the cast throw
        // ClassCastException.
        val review = target as Review
        return ReviewDetailFragment().apply {
            arguments = BundleFactory.bundleOf("review" to review)
        }
    }
}
