/*
 * Drives the product reviews extension and its review list through the running app under
 * Robolectric. One test connects reviews from Home's quick action, then reopens their settings
 * with a deep link sent as a new intent, to turn them off and stop auto-publishing. Another checks
 * that the same link stays on the extensions list while reviews are off. Two tests seed reviews in
 * the backend and work the list: the rating filter kept in a repository, search, the summary
 * header's average and count, and the detail screen's contact, publish, reject and delete actions.
 * Each confirmation goes through the AlertDialog button returned by dialogButton.
 */
package app.extensions

import android.content.DialogInterface
import backend.tap
import backend.type
import backend.tapMenu
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.bind.ReviewsFragment
import app.extensions2.ExtensionListFragment
import app.home.MainFragment
import app.listitems.ReviewListFragment
import app.reviewfilter.ReviewFilterDialog
import app.reviews.filter.ReviewFilterRepository
import backend.AppHostRule
import backend.SHOP_PHONE
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startShopApp
import backend.texts
import backend.left
import backend.top
import com.garmevia.dralarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration
import java.time.Instant

/** Product reviews from the app's start, with a logged-in shop (on a tall screen, where the list shows every review). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ReviewsJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    /**
     * A getter, so each read fetches the PRODUCT_REVIEW record from the backend at that moment.
     */
    private val extension get() = backend.extensions.extension("PRODUCT_REVIEW")

    @Test
    fun reviewsConnectFromHomeThenTurnOffAndStopAutoPublishing() {
        // Onboarded, Home shows its quick actions, including the reviews entry tapped next.
        val activity = startOnboardedShop()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MainFragment }
        tap(activity.findViewById<View>(R.id.qa_reviews))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ReviewsFragment }
        with((activity.screen as ReviewsFragment).binding) {
            settleUntil({ "button: ${connectButton.text}" }) { connectButton.text == "Connect" }
            // Auto-publish is switched before Connect, so connecting carries it; is_auto_publish
            // being true below checks that it was sent.
            tap(publicationManagementSwitch)
            tap(connectButton)
        }
        // Connected, the screen closes back to Home.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MainFragment }
        assertEquals(listOf(true, true, true), listOf(extension.isConnected, extension.isActive, extension.settings["is_auto_publish"]))

        // The deep link arrives while the app runs, as a new intent.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent",
            ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://store/extensions/product_reviews"))))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ReviewsFragment }
        with((activity.screen as ReviewsFragment).binding) {
            // Reopened while connected, the button reads Save, and both switches reflect the
            // server: active and auto-publishing.
            settleUntil({ "button: ${connectButton.text}, on: ${switchStatus.isChecked}" }) {
                connectButton.text == "Save" && switchStatus.isChecked && publicationManagementSwitch.isChecked
            }
            // Turning reviews off asks first; cancelled, they stay on.
            tap(switchStatus)
            // The negative button cancels the turn-off confirmation.
            tap(dialogButton(DialogInterface.BUTTON_NEGATIVE))
            settleUntil({ "on: ${switchStatus.isChecked}" }) { switchStatus.isChecked }
            assertTrue(extension.isActive)
            tap(switchStatus)
            // The positive button's label is checked before it is used.
            assertEquals("Turn off", dialogButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            tap(dialogButton(DialogInterface.BUTTON_POSITIVE))
            settleUntil({ "server: still active" }) { !extension.isActive }
            settleUntil({ "status: ${tvStatus.text}" }) { tvStatus.text == "Disabled" && !switchStatus.isChecked }

            // Turning auto-publish back off takes effect only with Save; the backend must then
            // hold false, which a missing key would not equal.
            tap(publicationManagementSwitch)
            tap(connectButton)
        }
        settleUntil({ "server: ${extension.settings}" }) { extension.settings["is_auto_publish"] == false }
        // The deep link opened the settings over the extensions list, which shows again.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionListFragment }
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp") // a phone's width: on the 320dp default, the toolbar's Sort and Filter leave the title no room
    fun reviewsListFiltersAndTheDetailPublishesContactsAndDeletes() {
        // Seeds three reviews, rated 5, 2 and 4 and aged one hour, two days and ten days; the
        // second has no phone. The first two ids are kept to look them up in the backend's
        // reviews.
        extension.isConnected = true
        val now = Instant.now()
        val ana = backend.extensions.addReview(7, "Mango jam", "Ana Cruz", "+639170000011", 5, "Lovely jam", now.minus(Duration.ofHours(1)))
        val ben = backend.extensions.addReview(8, "Coconut soap", "Ben Reyes", null, 2, "Too small", now.minus(Duration.ofDays(2)))
        backend.extensions.addReview(7, "Mango jam", "Carla Diaz", "+639170000033", 4, "Good", now.minus(Duration.ofDays(10)))
        val activity = startOnboardedShop()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MainFragment }
        tap(activity.findViewById<View>(R.id.qa_reviews))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ReviewListFragment }
        val list = activity.screen as ReviewListFragment
        settleUntil({ "rows: ${rows(list)}" }) { names(list) == listOf("Ana Cruz", "Ben Reyes", "Carla Diaz") }
        // The header's average is (5 + 2 + 4) / 3 = 3.67, shown as 3.7, with a count of 3.
        assertTrue(rows(list).toString(), header("3.7", "3") in rows(list))
        // The title shows whole on its toolbar, not cut off; the search box stands inset.
        val bar = list.binding.toolbar
        // singleOrNull gives null when no child, or more than one, shows the title text, so
        // exactly one TextView must draw the title.
        val title = (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<android.widget.TextView>().singleOrNull { it.text == bar.title }
        // getEllipsisCount(0) is 0 only when the title's first laid-out line is not cut with an
        // ellipsis.
        assertTrue("title: ${bar.title} shown as $title, search box at ${left(list.binding.searchView)}",
            title != null && title.isShown && title.width > 0 && title.layout.getEllipsisCount(0) == 0 && left(list.binding.searchView) > 0)

        // Filter: five stars only; the filter is kept in the app's DataStore.
        tapMenu(list.binding.toolbar, R.id.filter)
        // The filter dialog is a child fragment of the list, and its view exists only once it is
        // created.
        settleUntil({ "filter dialog" }) { filterDialog(list)?.view != null }
        val dialogView = filterDialog(list)!!.requireView()
        // Two more settles let the dialog lay out before the tops of Done and the lists are
        // compared.
        settle(2)
        // Done comes after the filter's lists.
        assertTrue(top(dialogView.findViewById(R.id.done)) > top(dialogView.findViewById(R.id.statutes)))
        val ratings = dialogView.findViewById<RecyclerView>(R.id.ratings)
        settleUntil({ "ratings: ${rows(ratings)}" }) { rows(ratings).size == 5 }
        tap(ratings.children.first { texts(it) == listOf("5 star") })
        // The rating row itself is the checkable view.
        settleUntil({ "5 star picked" }) { (ratings.children.first { texts(it) == listOf("5 star") } as CompoundButton).isChecked }
        tap(dialogView.findViewById<View>(R.id.done))
        // Reads the repository from Koin's global container, so the stored filter is checked apart
        // from the list.
        val filters = GlobalContext.get().get<ReviewFilterRepository>().filtersState
        settleUntil({ "stored filter: ${filters.value}" }) { filters.value.ratings == listOf(5) }
        // Only the five-star review is left.
        settleUntil({ "rows: ${rows(list)}" }) { names(list) == listOf("Ana Cruz") }
        // Her five-star review shows five stars, not a bar of stars across the row.
        assertEquals(5, shownStars(list.binding.reviews.children.first { "Ana Cruz" in texts(it) }.findViewById(R.id.rating)))

        // Ana's review: WhatsApp and a call hand off to other apps, then it is published.
        tap(list.binding.reviews.children.first { "Ana Cruz" in texts(it) })
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is review.ReviewDetailFragment }
        var detail = activity.screen!!.requireView()
        settleUntil({ "texts: ${texts(detail)}" }) { listOf("Ana Cruz", "Mango jam", "Lovely jam").all { it in texts(detail) } }
        tap(detail.findViewById<View>(R.id.whatsapp))
        // nextStartedActivity returns and removes the next recorded intent, so each check sees
        // only the intent from the tap just before it.
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://api.whatsapp.com/send?phone=+639170000011", chat.action to chat.dataString)
        tap(detail.findViewById<View>(R.id.phone))
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+639170000011", call.action to call.dataString)
        // Publishing asks for confirmation; the backend's PUBLISHED status shows it was saved, and
        // the detail then closes to the list.
        tap(detail.findViewById<View>(R.id.publish))
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE))
        settleUntil({ "server: ${backend.extensions.reviews[ana]}" }) { backend.extensions.reviews[ana]!!["status"] == "PUBLISHED" }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ReviewListFragment }

        // All ratings again, searched for soap; Ben left no phone, so WhatsApp does nothing; his review is deleted.
        tapMenu(list.binding.toolbar, R.id.filter)
        settleUntil({ "filter dialog" }) { filterDialog(list)?.view != null }
        // Reset clears the kept rating filter; Done then shows all three reviews again.
        tap(filterDialog(list)!!.requireView().findViewById<View>(R.id.reset_btn))
        tap(filterDialog(list)!!.requireView().findViewById<View>(R.id.done))
        settleUntil({ "rows: ${rows(list)}" }) { names(list) == listOf("Ana Cruz", "Ben Reyes", "Carla Diaz") }
        // The search matches the product name, so only the soap review stays.
        type(list.binding.searchView.findViewById<android.widget.EditText>(R.id.text_input), "soap")
        settleUntil({ "rows: ${rows(list)}" }) { names(list) == listOf("Ben Reyes") }
        tap(list.binding.reviews.children.first { "Ben Reyes" in texts(it) })
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is review.ReviewDetailFragment }
        detail = activity.screen!!.requireView()
        settleUntil({ "texts: ${texts(detail)}" }) { "Too small" in texts(detail) }
        tap(detail.findViewById<View>(R.id.whatsapp))
        // That reviewer left no phone, so the WhatsApp tap starts nothing and no intent is
        // recorded.
        assertNull(shadowOf(activity).nextStartedActivity)
        tapMenu(detail.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar), R.id.delete)
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE))
        // Deleting removes the review's key from the backend map, not only its status.
        settleUntil({ "server: ${backend.extensions.reviews.keys}" }) { ben !in backend.extensions.reviews }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ReviewListFragment }
    }

    @Test
    fun reviewsDeepLinkStaysOnTheExtensionsWhileReviewsAreOff() {
        // Connected but inactive: the deep link must not open the reviews settings.
        extension.apply { isConnected = true; isActive = false }
        val activity = backend.startShopApp(deepLink = "dralarix://store/extensions/product_reviews")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionListFragment }
        val list = (activity.screen as ExtensionListFragment).binding.rvExtensions
        settleUntil({ "rows: ${rows(list)}" }) { listOf("Product reviews") in rows(list) }
        // Ten more settles give any delayed navigation time to happen before checking that the
        // screen is unchanged.
        settle(10)
        assertTrue("shown: ${activity.screen}", activity.screen is ExtensionListFragment)
    }

    @Test
    fun publishedAndRejectedReviewsShowTheirStatusAndTheNewSummaryInTheList() {
        extension.isConnected = true
        val ana = backend.extensions.addReview(7, "Mango jam", "Ana Cruz", "+639170000011", 5, "Lovely jam")
        // Two reviews rated 5 and 2, so the header reads (5 + 2) / 2 = 3.5 with a count of 2.
        backend.extensions.addReview(8, "Coconut soap", "Ben Reyes", null, 2, "Too small")
        val activity = startOnboardedShop()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MainFragment }
        tap(activity.findViewById<View>(R.id.qa_reviews))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ReviewListFragment }
        val list = activity.screen as ReviewListFragment
        settleUntil({ "rows: ${rows(list)}" }) { header("3.5", "2") in rows(list) && names(list).size == 2 }

        // Ana's review is published while a third review comes in; the list then shows both.
        for ((name, button, status) in listOf(Triple("Ana Cruz", R.id.publish, "Published"), Triple("Ben Reyes", R.id.reject, "Rejected"))) {
            // Each pass opens one review, confirms its action and returns. The 4-star review added
            // while the first detail is open makes the header (5 + 2 + 4) / 3 = 3.7 with 3 reviews
            // on return, so the list must reload. The rejected review still counts: the header
            // stays 3.7 and 3 after the second pass.
            tap(list.binding.reviews.children.first { name in texts(it) })
            settleUntil({ "shown: ${activity.screen}" }) { activity.screen is review.ReviewDetailFragment }
            if (name == "Ana Cruz") backend.extensions.addReview(7, "Mango jam", "Carla Diaz", null, 4, "Good")
            tap(activity.screen!!.requireView().findViewById<View>(button))
            tap(dialogButton(DialogInterface.BUTTON_POSITIVE))
            settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ReviewListFragment }
            // A row must contain both the reviewer's name and the new status label.
            settleUntil({ "rows: ${rows(list)}" }) { rows(list).any { name in it && status in it } && header("3.7", "3") in rows(list) }
        }
        assertEquals("PUBLISHED", backend.extensions.reviews[ana]!!["status"])
    }

    /** Home's quick actions show once the shop is onboarded (until then its set-up steps stand in their place). */
    private fun startOnboardedShop() = backend.startShopApp { backend.merchantOf(SHOP_PHONE)["is_onboarded"] = true }

    /** The reviews header's row: its labelled average and count. */
    private fun header(average: String, count: String) = listOf("Average rating", average, "Reviews", count)

    /** How many stars [bar] shows: its width over the width of one of its stars. */
    private fun shownStars(bar: RatingBar): Int {
        val shown = bar.width
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED) // as wide as its stars
        // For example, a bar shown 120px wide whose five stars measure 120px gives 120 / (120 / 5)
        // = 5, while a bar stretched to 360px gives 15; integer division truncates.
        return shown / (bar.measuredWidth / bar.numStars)
    }

    private fun dialogButton(which: Int): android.widget.Button {
        // Waits until the latest dialog is a showing AlertDialog whose button has been laid out
        // with a width, so a tap on it lands; the elvis binds before the comparison, giving 0
        // while there is no such button.
        settleUntil({ "dialog shown" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(which)?.width ?: 0 > 0 }
        return (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which)
    }

    /**
     * The first ReviewFilterDialog among the list's child fragments, or null while none is
     * attached.
     */
    private fun filterDialog(list: ReviewListFragment) = list.childFragmentManager.fragments.filterIsInstance<ReviewFilterDialog>().firstOrNull()

    private fun rows(list: RecyclerView) = list.children.map { texts(it).filter(String::isNotEmpty) }.toList()

    /**
     * Rows of the reviews RecyclerView, including the summary header row that header matches.
     */
    private fun rows(list: ReviewListFragment) = rows(list.binding.reviews)

    /** The reviewers' names, in the list's order. */
    private fun names(list: ReviewListFragment) = list.binding.reviews.children
        .mapNotNull { it.findViewById<android.widget.TextView>(R.id.name)?.text?.toString() }.toList()
}
