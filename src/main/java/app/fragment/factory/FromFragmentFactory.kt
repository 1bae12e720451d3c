/*
 * Builds the main flow screen and passes the non-null from string under the "from" key. Each
 * create call returns a new fragment.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import flow.MainFlowFragment
import bundles.BundleFactory
import navigation.Factory

class FromFragmentFactory(private val from: String) : Factory {

    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return MainFlowFragment().apply {
            arguments = BundleFactory.of(
                "from" to from
            )
        }
    }

}
