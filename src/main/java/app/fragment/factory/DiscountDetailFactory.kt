package app.fragment.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.discount2.DiscountDetailsFragment
import app.extensions2.ExtensionListFragment
import app.extensions2.ExtensionsLoadLambda
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.Discount
import kotlinx.coroutines.launch
import navigation.Callback

/**
 * Serves two unrelated callers: the extension list uses it as its refresh listener,
 * the discount screens use it as the creator of the discount detail fragment.
 * [target] holds the object of whichever caller built it.
 */
class DiscountDetailFactory(private val target: Any) :
    Callback<FragmentFactory, Fragment>, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Only valid when this was built with an ExtensionListFragment. Built with a Discount, the
        // cast throws ClassCastException.
        val fragment = target as ExtensionListFragment
        val viewModel = fragment.viewModel
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(block = ExtensionsLoadLambda(viewModel, null))
    }

    override fun create(argument: FragmentFactory): Fragment {
        // Only valid when this was built with a Discount, as discountDetail does. Any other target
        // makes the cast throw.
        val discount = target as Discount
        return DiscountDetailsFragment().apply {
            arguments = BundleFactory.bundleOf("discount" to discount)
        }
    }
}
