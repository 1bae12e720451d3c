/*
 * Navigator that places fragments in the flow container through the child fragment manager, with
 * two overrides for the base class.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.garmevia.dralarix.R
import flow.MainFlowFragment
import th.b_2
import th.e_2

class FlowNavigator(
    private val fragment: FlowFragment<sh.m_2>,
    activity: FragmentActivity,
    fragmentManager: FragmentManager
) : b_2(activity, R.id.flow_container, fragmentManager) {

    override fun e(
        screen: e_2,
        transaction: FragmentTransaction,
        fragment: Fragment?,
        nextFragment: Fragment
    ) {
        // Only enables reordering on each transaction; the screen and fragment arguments are not
        // read.
        transaction.setReorderingAllowed(true)
    }

    /**
     * Calls exit on the owning flow's router rather than finishing anything itself.
     */
    override fun b() {
        (this.fragment as MainFlowFragment).flowViewModel.router.exit()
    }

}
