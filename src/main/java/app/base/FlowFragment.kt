/*
 * Base for flow screens: it attaches its own navigator while resumed, and forwards keyboard hiding
 * to the child in the flow container.
 */
package app.base

import com.garmevia.dralarix.R
import flow.MainFlowFragment

abstract class FlowFragment<out T : sh.m_2> : BaseFragment(R.layout.fragment_flow) {

    /**
     * Built on first access in onResume, when the fragment is attached, so requireActivity
     * succeeds; the same instance is reused afterwards.
     */
    private val flowNavigator: FlowNavigator by lazy(FlowNavigatorFactory(this@FlowFragment))

    final override fun hideKeyboard() {
        val fragmentId = R.id.flow_container
        val fragment = childFragmentManager.findFragmentById(fragmentId)
        // If the child is not a BaseFragment or is absent, nothing happens.
        if (fragment is BaseFragment) {
            fragment.hideKeyboard()
        }
    }

    // The flow navigator is only attached while the fragment is resumed
    final override fun onPause() {
        (this as MainFlowFragment).navigation.cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        (this as MainFlowFragment).navigation.cicerone.getNavigatorHolder().setNavigator(flowNavigator)
    }

}
