// Stands for Cicerone's com.github.terrakok.cicerone.androidx.AppNavigator under its shrunk name
// th.b_2: e(screen, transaction, current, next) is setupFragmentTransaction, b() is activityBack.
package th

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Routes AppNavigator's setupFragmentTransaction and activityBack through the open e and b, which
 * run the library's own behavior unless a subclass overrides them.
 */
open class b_2(activity: FragmentActivity, containerId: Int, fragmentManager: FragmentManager) :
    AppNavigator(activity, containerId, fragmentManager) {

    open fun e(screen: FragmentScreen, transaction: FragmentTransaction, fragment: Fragment?, nextFragment: Fragment) {
        super.setupFragmentTransaction(screen, transaction, fragment, nextFragment)
    }

    open fun b() {
        super.activityBack()
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) = e(screen, fragmentTransaction, currentFragment, nextFragment)

    override fun activityBack() = b()
}
