package backend

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import app.home.MainFragment
import com.garmevia.dralarix.AppActivity
import app.core.resource.SessionStore
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The phone of the shop owner that [startShopApp] logs in. */
const val SHOP_PHONE = "+639171234567"

/**
 * Logs the shop owner in with the shop set up ("Corner shop" at corner-shop, in the Philippines),
 * runs [before] with the owner's API (what the owner did earlier, from another device), and
 * starts the app, which opens the main screen; with [deeplink], the app is started by that link.
 * Returns the activity once the main screen shows (with [deeplink], or the screen the link opened over it).
 */
fun BackendServer.startShopApp(deeplink: String? = null, before: suspend ApiService.() -> Unit = {}): AppActivity {
    val api = setUpShop(fields = mapOf("country" to "PH", "email" to "owner@example.com"))
    runBlocking { api.before() }
    val intent = deeplink?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
    val activity = (if (intent == null) Robolectric.buildActivity(AppActivity::class.java) else Robolectric.buildActivity(AppActivity::class.java, intent))
        .setup().get()
    settleUntil({ "shown: ${activity.screen}" }, 100) { activity.screen is MainFragment || deeplink != null && activity.supportFragmentManager.backStackEntryCount > 0 }
    return activity
}

/** The fragment the main screen's tabs show now. */
val AppActivity.tab: Fragment? get() = (screen as? MainFragment)?.childFragmentManager?.fragments?.firstOrNull { it.isVisible && it !is DialogFragment }

/** The user taps the bottom navigation's [item] (R.id.tab_orders, ...). */
fun AppActivity.tapTab(item: Int) {
    tap(findViewById<View>(item))
    settle(3)
}

/** The rows of [list] that show now, each as its texts. */
fun rows(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { texts(list.getChildAt(it)).filter(String::isNotBlank) }

/** The row of [list] that shows [text]. */
fun row(list: RecyclerView, text: String): View = (0 until list.childCount).map(list::getChildAt).first { text in texts(it) }

/** Where [view] stands down its window, to read which of two views comes first on the screen. */
fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]

/** Where [view] stands across its window, to read how far it stands in from the screen's edge. */
fun left(view: View) = IntArray(2).also(view::getLocationInWindow)[0]

/** Whether [b] stands after [a] on a's line: to its right, not overlapping it, and level with it. */
fun beside(a: View, b: View) = left(a) + a.width <= left(b) && top(a) < top(b) + b.height && top(b) < top(a) + a.height

/** A view's texts as the user sees them: only those shown. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is android.widget.TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The stand-in's API as the logged-in owner calls it (with the app's access token). */
fun BackendServer.ownerApi(): ApiService =
    retrofit(SessionStore(RuntimeEnvironment.getApplication()).accessToken).create(ApiService::class.java)

/**
 * Asserts that what stands on [toolbar]'s app bar reads against the bar's colour: the toolbar's title and subtitle
 * and each of [texts] (its text, or its hint while empty) at 4.5:1 or more, and the toolbar's navigation icon at 3:1.
 */
fun assertReadableOnBar(toolbar: MaterialToolbar, vararg texts: TextView) {
    val bar = generateSequence(toolbar.parent) { it.parent }.filterIsInstance<AppBarLayout>().first()
    val behind = bar.materialShapeBackground!!.fillColor!!.defaultColor
    fun contrast(colour: Int) = ColorUtils.calculateContrast(colour, behind)
    val shown = toolbar.children.filterIsInstance<TextView>().filter { it.isShown }.toList() + texts
    val low = shown.map { (it.text.ifEmpty { it.hint }).toString() to contrast(if (it.text.isEmpty()) it.currentHintTextColor else it.currentTextColor) }
        .filter { it.second < 4.5 }
    assertEquals("texts below 4.5:1 on the bar", emptyList<Pair<String, Double>>(), low)
    if (toolbar.navigationIcon != null) {
        assertTrue("navigation icon tint ${toolbar.navigationIconTint}", toolbar.navigationIconTint?.let { contrast(it) >= 3 } == true)
    }
}
