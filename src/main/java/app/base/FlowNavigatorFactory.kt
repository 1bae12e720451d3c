/*
 * Supplies the lazy initializer that builds a FlowNavigator from the fragment's activity and child
 * fragment manager.
 */
package app.base

class FlowNavigatorFactory(
    private val fragment: FlowFragment<sh.m_2>
) : (() -> FlowNavigator) {

    override fun invoke(): FlowNavigator {
        return FlowNavigator(fragment, fragment.requireActivity(), fragment.childFragmentManager)
    }

}
