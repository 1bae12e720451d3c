/*
 * Builds a CrossSellGroupFragment whose arguments carry a cross-sell group, a flag for whether it
 * is new and a product name. Each create call returns a new fragment.
 */
package app.fragment.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.CrossSellGroup
import app.crosssell2.CrossSellGroupFragment
import navigation.Callback

class CrossSellGroupFactory(
    private val group: CrossSellGroup,
    private val isNew: Boolean,
    private val productName: String?
) : Callback<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        return CrossSellGroupFragment().apply {
            // The three values go under fixed string keys, and productName is handed over even
            // when it is null.
            arguments = BundleFactory.bundleOf(
                "group" to group,
                "is_new" to isNew,
                "product_name" to productName
            )
        }
    }
}
