package backend

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.customer.viewmodel.CustomerSortRepository
import app.home.MainFragment
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.android.controller.ActivityController

/** A logged-in owner whose shop is set up starts the app and reaches the main screen. */
fun BackendServer.startShopOnMainScreen(): ActivityController<AppActivity> {
    setUpShop()
    val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
    settleUntil({ "shown: ${controller.get().screen}" }, 80) { controller.get().screen is MainFragment }
    return controller
}

/** Taps the main screen's Products tab; gives the tab once it shows. */
fun AppActivity.openProductsTab(): CustomerSortRepository {
    tap(findViewById<View>(R.id.tab_products))
    return productsTab()
}

/** The Products tab, once the main screen shows it. */
fun AppActivity.productsTab(): CustomerSortRepository {
    val tab = { (screen as? MainFragment)?.childFragmentManager?.fragments?.filterIsInstance<CustomerSortRepository>()?.firstOrNull { it.isVisible } }
    settleUntil({ "screen: $screen" }) { tab() != null }
    return tab()!!
}

/** The row of [list] that shows [text]. */
fun RecyclerView.rowWith(text: String): View {
    settleUntil({ "no row with $text in ${texts(this)}" }) { (0 until childCount).any { text in texts(getChildAt(it)) } }
    return (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }
}

/** Waits for the balloon that says [words] and asserts that it shows below [row], the row it points at. */
fun AppActivity.assertBalloonBelow(words: String, row: View) {
    val windows = Shadow.extract<ShadowWindowManagerImpl>(windowManager)
    settleUntil({ "windows: ${windows.views.map(::shownTexts)}" }) { windows.views.any { words in shownTexts(it) } }
    val balloon = windows.views.single { words in shownTexts(it) }
    val top = { view: View -> IntArray(2).also(view::getLocationOnScreen)[1] }
    assertTrue("balloon at ${top(balloon)}, row ends at ${top(row) + row.height}", top(balloon) >= top(row) + row.height)
}

/** Taps the tour's hint that reads [step] once it shows over the screen, within the screen's bounds. */
fun AppActivity.tapTourHint(step: Int) {
    val windows = Shadow.extract<ShadowWindowManagerImpl>(windowManager)
    val words = getString(step)
    var hint: View? = null
    settleUntil({ "hint '$words'; windows: ${windows.views.map { shownTexts(it) }}" }) {
        hint = windows.views.flatMap { views(it) }.firstOrNull { it.hasOnClickListeners() && words in shownTexts(it) }
        hint != null
    }
    val at = IntArray(2).also(hint!!::getLocationOnScreen)
    val screen = resources.displayMetrics
    assertTrue("hint '$words' at ${at[0]},${at[1]} ${hint!!.width}x${hint!!.height} on a ${screen.widthPixels}x${screen.heightPixels} screen",
        at[0] >= 0 && at[1] >= 0 && at[0] + hint!!.width <= screen.widthPixels && at[1] + hint!!.height <= screen.heightPixels)
    tap(hint!!)
    settle(3)
}

/** [view] and every view under it. */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
