/*
 * Checks ViewBindingDelegate on a fragment that inflates dialog_image_choose. The binding's root
 * is the fragment's view, and repeated reads return the same binding while that view lives. After
 * a detach and attach, which destroys the view and makes a new one, a new binding is made for the
 * new view.
 */
package viewbinding

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogImageChooseBinding
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewBindingDelegateTest {

    class ChooseFragment : Fragment(R.layout.dialog_image_choose) {
        val binding by ViewBindingDelegate(DialogImageChooseBinding::class.java, this)
    }

    private fun host(): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun bindsTheFragmentsViewAndKeepsOneBindingWhileItLives() {
        val activity = host()
        val fragment = ChooseFragment()
        // commitNow runs the transaction at once, so the fragment's view exists before binding is
        // first read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val binding = fragment.binding
        assertSame(fragment.requireView(), binding.root)
        assertSame(binding, fragment.binding)
    }

    @Test
    fun aNewViewGetsANewBinding() {
        val activity = host()
        val fragment = ChooseFragment()
        val fm = activity.supportFragmentManager
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val first = fragment.binding

        // Detaching destroys the fragment's view but keeps the fragment. Attaching again creates a
        // new view, which the delegate must bind afresh.
        fm.beginTransaction().detach(fragment).commitNow()
        fm.beginTransaction().attach(fragment).commitNow()

        val second = fragment.binding
        assertNotSame(first, second)
        assertSame(fragment.requireView(), second.root)
    }
}
