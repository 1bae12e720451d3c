/*
 * Drives the category screens through the real activity under Robolectric, against the backend
 * held by AppHostRule. Each test seeds products, categories or hours through backend.products,
 * starts the shop on its main screen and opens screens by handing VIEW intents with app links to
 * the activity controller. It then taps and types through the fragments' bindings and waits with
 * settleUntil until the shown screen, the views or the backend's own maps reach the expected
 * state. The private helpers at the end find the visible category list, play a pull-to-refresh
 * gesture by hand and answer the system image picker with a generated PNG.
 */
package app.category

import android.app.Activity
import backend.reachable
import backend.tap
import backend.type
import backend.tapMenu
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.lifecycle.lifecycleScope
import app.home.MainFragment
import app.product.select.ProductSelectListFragment
import app.search.CategoryListFragment
import backend.AppHostRule
import backend.productsTab
import backend.rowWith
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startShopOnMainScreen
import backend.texts
import backend.left
import backend.top
import backend.reachable
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.CatalogKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import kotlinx.coroutines.launch

/** The categories tab, a category made, changed and deleted, and products put in one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CategoryJobTest {
    /**
     * JUnit builds the class anew for each test, so every test gets its own host and backend.
     */
    @get:Rule
    val host = AppHostRule()
    /**
     * Read through the rule each time it is used rather than captured when the class is built.
     */
    private val backend get() = host.backend

    @Test
    fun categoriesTabListsAndSearchesCategories() {
        // Fruit holds both products and Vegetables none, so only Fruit's row should read "2
        // products".
        val apple = backend.products.addProduct("Apple", 1.0)
        val pear = backend.products.addProduct("Pear", 2.0)
        backend.products.addCategory("Fruit", apple.id, pear.id)
        backend.products.addCategory("Vegetables")
        val controller = backend.startShopOnMainScreen()
        // The link opens the products tab on its categories list; open waits until that list is
        // visible and returns it.
        val list = open(controller, "dralarix://products/categories")
        // Waits until the rows show both names and Fruit's holdings line.
        settleUntil({ "rows: ${texts(list.binding.recyclerView)}" }) {
            texts(list.binding.recyclerView).containsAll(listOf("Fruit", "In stock • 2 products", "Vegetables"))
        }
        // Fruit's row reads its picture inset 16dp, its name beside it, then what it holds under the name.
        with(list.binding.recyclerView.rowWith("Fruit")) {
            // A List destructures into its first three items, in the order of the ids.
            val (image, name, info) = listOf(R.id.image, R.id.name, R.id.info).map { findViewById<View>(it) }
            // The three checks go in one list so a failure reports all of them; at a density of 2
            // the picture must start 32 px from the row's left edge.
            assertEquals("picture inset, name beside it, holdings under it", listOf((16 * resources.displayMetrics.density).toInt(), true, true),
                listOf(left(image) - left(this), left(name) >= left(image) + image.width, top(name) < top(info)))
        }
        // The search box is the recycler view's first child, so typing in it filters the rows
        // below it.
        type(list.binding.recyclerView.getChildAt(0).findViewById<EditText>(R.id.text_input), "veg")
        // "veg" must keep Vegetables and drop Fruit.
        settleUntil({ "rows: ${texts(list.binding.recyclerView)}" }) {
            "Vegetables" in texts(list.binding.recyclerView) && "Fruit" !in texts(list.binding.recyclerView)
        }
    }

    @Test
    fun ownerMakesChangesAndDeletesACategory() {
        val controller = backend.startShopOnMainScreen()
        val activity = controller.get()
        // The add link opens an empty edit screen in place of the main one.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://products/categories/add")))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CategoryEditFragment }
        with((activity.screen as CategoryEditFragment).binding) {
            // No name, no saving.
            assertFalse(saveButton.isEnabled)
            // A new category lists its products by popularity, and says so.
            assertEquals("Most popular first", sortingLayout.editText!!.text.toString())
            // A name alone is not yet checked as enough; the wait after the picture is taken
            // covers the button enabling.
            type(nameLayout.editText!!, "Drinks")
            // The upload button starts the picker, and pickImage hands back an 8 x 8 PNG.
            pickImage(activity) { tap(uploadImage) }
            // Waits for the save button to enable once both the name and the picture are in.
            settleUntil({ "save: ${saveButton.isEnabled}" }) { saveButton.isEnabled }
            tap(saveButton)
        }
        // The category shows up in the backend only after the save request reaches it.
        settleUntil({ "categories: ${backend.products.categories.values.map { it.title }}" }) { backend.products.categories.isNotEmpty() }
        // single fails unless exactly one category exists, so a duplicate save would fail here.
        val drinks = backend.products.categories.values.single()
        // The image link is waited for separately from the category itself.
        settleUntil({ "image: ${drinks.image}" }) { drinks.image != null }
        // "popularity" is the stored value behind the "Most popular first" label checked on the
        // form.
        assertEquals("Drinks" to "popularity", drinks.title to drinks.defaultSorting)
        // The image whose url the category holds must have bytes, so the picked PNG really reached
        // the backend.
        assertTrue(backend.products.images.values.single { it.url == drinks.image }.bytes.isNotEmpty())
        // After saving, the app goes back to the main screen.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MainFragment }

        // Its row opens it: a new name, then hidden.
        val list = categoriesList(activity)
        // Tapping the row reopens the same category in the edit screen.
        tap(list.binding.recyclerView.rowWith("Drinks"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CategoryEditFragment }
        with((activity.screen as CategoryEditFragment).binding) {
            // The form fills from the backend after it opens, so the name is waited for before it
            // is overwritten.
            settleUntil({ "name: ${nameLayout.editText!!.text}" }) { nameLayout.editText!!.text.toString() == "Drinks" }
            assertEquals("Most popular first", sortingLayout.editText!!.text.toString())
            type(nameLayout.editText!!, "Cold drinks")
            // Turning the show switch off opens a dialog instead of hiding at once.
            tap(showSwitch)
            settle(3)
            // The dialog's hide view is tapped to confirm.
            tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.hide))
        }
        // The wait reads the object taken from the backend map earlier, so it only passes if the
        // backend updates that object in place.
        settleUntil({ "category: ${drinks.title} ${drinks.status}" }) { drinks.title == "Cold drinks" && drinks.status == "HIDDEN" }

        // Its link opens it too (a new screen in place of the one open); the owner deletes it.
        val opened = activity.screen
        // The category link carries the id in its query.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://products/categories?category_id=${drinks.id}")))
        // The `!==` check makes sure a fresh edit screen replaced the one already open, not that
        // the old one is still shown.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CategoryEditFragment && activity.screen !== opened }
        // Delete is a toolbar menu item, tapped through the helper.
        tapMenu((activity.screen as CategoryEditFragment).binding.toolbar, R.id.delete)
        settle(3)
        // It asks first, its Delete in red; the category stays until Delete is tapped.
        val question = ShadowAlertDialog.getLatestAlertDialog()
        // Message and the category's presence go in one list so both are reported on failure; the
        // category must still exist while the question is open.
        assertEquals(listOf("Delete this category? Its products stay in the catalogue.", true),
            listOf(question?.let { shadowOf(it).message.toString() }, backend.products.categories.isNotEmpty()))
        // The positive button is the dialog's Delete.
        val delete = question.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
        // The button's text colour must equal the resolved error colour.
        assertEquals(listOf("Delete", activity.getColor(R.color.error)), listOf(delete.text.toString(), delete.currentTextColor))
        tap(delete)
        // Deleting empties the backend's category map.
        settleUntil({ "categories: ${backend.products.categories.keys}" }) { backend.products.categories.isEmpty() }
    }

    @Test
    fun ownerPutsProductsInACategory() {
        // commit writes synchronously, so the operating-hours flag is in place before the shop
        // starts and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", Context.MODE_PRIVATE)
            .edit().putBoolean(CatalogKeys.OPERATING_HOURS, true).commit()
        // Bread is never picked; the final set check proves only the picked products were added.
        backend.products.addProduct("Cola", 1.5)
        backend.products.addProduct("Juice", 2.5)
        backend.products.addProduct("Bread", 3.0)
        val drinks = backend.products.addCategory("Drinks")
        // The category points at the new hours by id.
        drinks.operatingHours = backend.products.addOperatingHours("Lunch").id
        val controller = backend.startShopOnMainScreen()
        val activity = controller.get()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://products/categories?category_id=${drinks.id}")))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CategoryEditFragment }
        with((activity.screen as CategoryEditFragment).binding) {
            // Its hours show, with no card offering to add hours beside them.
            settleUntil({ "hours: ${operatingHoursTitle.text}" }) { operatingHoursTitle.text.toString() == "Lunch" && currentOperatingHours.isShown }
            assertFalse("add-hours card shown beside the hours", operatingHoursCard.isShown)
            // The show switch's word is in the colour of a shown category.
            assertEquals("switch word's colour", Integer.toHexString(activity.getColor(R.color.secondary)), Integer.toHexString(showSwitch.currentTextColor))
            // A pull-down reloads the category as the server has it now, and the spinner stops.
            drinks.title = "Soft drinks"
            // pullDown drags the refresh layout 300 dp and draws frames so the spinner's animation
            // runs.
            pullDown(refreshLayout)
            // The wait needs three things at once: still on the edit screen, the new name in the
            // field and the spinner stopped.
            settleUntil({ "shown: ${activity.screen}, name: ${nameLayout.editText!!.text}, spinning: ${refreshLayout.isRefreshing}" }) {
                activity.screen is CategoryEditFragment && nameLayout.editText!!.text.toString() == "Soft drinks" && !refreshLayout.isRefreshing
            }
            // With no products yet, the empty view's button opens the product picker.
            tap(emptyAddProductButton)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductSelectListFragment }
        with((activity.screen as ProductSelectListFragment).binding) {
            // Cola is selected before the search narrows the list.
            tap(recyclerView.rowWith("Cola"))
            // Juice is found by its name.
            type(searchView.findViewById<EditText>(R.id.text_input), "jui")
            // "jui" must keep Juice and hide Cola.
            settleUntil({ "rows: ${texts(recyclerView)}" }) { "Juice" in texts(recyclerView) && "Cola" !in texts(recyclerView) }
            // Cola stays selected while hidden by the search, as the final check shows both
            // products.
            tap(recyclerView.rowWith("Juice"))
            settle(3)
            // Done returns the selection to the edit screen.
            tap(doneButton)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CategoryEditFragment }
        with((activity.screen as CategoryEditFragment).binding) {
            // Both picked products must be listed on the form before saving.
            settleUntil({ "products: ${texts(productsList)}" }) { texts(productsList).containsAll(listOf("Cola", "Juice")) }
            // With products in it, the list's own add row replaces the empty view and its button.
            assertFalse(emptyAddProductButton.isShown)
            // The products reach the backend only with this save.
            tap(saveButton)
        }
        // The category holds product ids; getValue maps each to its product and throws if one is
        // unknown, and the set must be exactly Cola and Juice.
        settleUntil({ "in drinks: ${drinks.products}" }) { drinks.products.map { backend.products.products.getValue(it).title }.toSet() == setOf("Cola", "Juice") }
    }

    @Test
    fun productPickerPullDownReloadsTheProducts() {
        backend.products.addProduct("Cola", 1.5)
        val drinks = backend.products.addCategory("Drinks")
        val controller = backend.startShopOnMainScreen()
        val activity = controller.get()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://products/categories?category_id=${drinks.id}")))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CategoryEditFragment }
        // An empty category shows the add button, which opens the picker.
        tap((activity.screen as CategoryEditFragment).binding.emptyAddProductButton)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductSelectListFragment }
        val picker = activity.screen as ProductSelectListFragment
        // Holds the latest load states the picker's paging controller reported.
        var loads: CombinedLoadStates? = null
        // Collected in the picker's lifecycle scope, so collection ends with the fragment.
        picker.lifecycleScope.launch { picker.controller.loadStateFlow.collect { loads = it } }
        with(picker.binding) {
            // The first page and the list's end are loaded: the spinner follows the loads, so one ending after the pull would stop it before its reload starts.
            settleUntil({ "rows: ${texts(recyclerView)}, loads: $loads" }) {
                "Cola" in texts(recyclerView) && loads?.source?.run { refresh is LoadState.NotLoading && append is LoadState.NotLoading && append.endOfPaginationReached } == true
            }
            // A product added meanwhile (on another device) shows once the owner pulls the list down, and the spinner stops.
            backend.products.addProduct("Juice", 2.5)
            // Juice exists only in the backend until the pull reloads the list.
            pullDown(refreshLayout)
            // Juice must appear and the spinner stop; loads goes into the message to show the
            // paging state if the wait gives up.
            settleUntil({ "rows: ${texts(recyclerView)}, spinning: ${refreshLayout.isRefreshing}, loads: $loads" }) {
                "Juice" in texts(recyclerView) && !refreshLayout.isRefreshing
            }
        }
    }

    /** Opens [link] and gives the Categories tab's list. */
    private fun open(controller: ActivityController<AppActivity>, link: String): CategoryListFragment {
        // The intent goes to the running activity, which routes the link.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // The list is looked up after the link, so the new tab state is what is found.
        return categoriesList(controller.get())
    }

    /**
     * Waits for a visible CategoryListFragment among the products tab's child fragments and
     * returns the first visible one, since the tab can hold others that are not shown.
     */
    private fun categoriesList(activity: AppActivity): CategoryListFragment {
        val tab = activity.productsTab()
        // Visibility is required because hidden list fragments can stay in the tab's fragment
        // manager.
        settleUntil({ "lists: ${tab.childFragmentManager.fragments}" }) { tab.childFragmentManager.fragments.any { it is CategoryListFragment && it.isVisible } }
        return tab.childFragmentManager.fragments.filterIsInstance<CategoryListFragment>().first { it.isVisible }
    }

    /** The user pulls [layout]'s content down from near its top, past the point that starts a reload, and lets go. */
    private fun pullDown(layout: View) {
        reachable(layout)
        // Window coordinates, because the events are dispatched through the root view.
        val at = IntArray(2).also { layout.getLocationInWindow(it) }
        // Horizontal middle, 16 dp below the top: a layout at (0, 100) that is 400 px wide at
        // density 1 starts the touch at (200, 116).
        val (x, y) = at[0] + layout.width / 2f to at[1] + 16 * layout.resources.displayMetrics.density
        // Each move goes 20 dp further down, so 15 moves pull 300 dp in all.
        val step = 20 * layout.resources.displayMetrics.density
        // Every event of one gesture shares this down time, as MotionEvent requires.
        val down = SystemClock.uptimeMillis()
        // Each event enters at the root view so touch routing reaches the layout as a real touch
        // would, and is recycled after dispatch.
        fun send(action: Int, i: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + i * step, 0).let { layout.rootView.dispatchTouchEvent(it); it.recycle() }
        // The gesture starts at the touch point with no offset.
        send(MotionEvent.ACTION_DOWN, 0)
        (1..15).forEach { send(MotionEvent.ACTION_MOVE, it); settle(1) }
        // Release happens at the last move's position, so the lift adds no further movement.
        send(MotionEvent.ACTION_UP, 15)
        // The screen draws its frames at the time of each, which runs the spinner's animation to its end.
        val frame = Canvas(Bitmap.createBitmap(layout.rootView.width, layout.rootView.height, Bitmap.Config.ARGB_8888))
        // The root view's attach info holds the drawing time that animations read.
        val window = ReflectionHelpers.getField<Any>(layout.rootView, "mAttachInfo")
        // Moving the drawing time to now before each of five draws lets the spinner's animation
        // advance between frames.
        repeat(5) { ReflectionHelpers.setField(window, "mDrawingTime", SystemClock.uptimeMillis()); layout.rootView.draw(frame); settle(1) }
    }

    /** [tap] opens the image picker; the system's chooser answers with a picture file made here. */
    private fun pickImage(activity: AppActivity, tap: () -> Unit) {
        // The caller's tap is expected to start the picker.
        tap()
        // The shadow records the activity started for a result, which is the picker request.
        val started = shadowOf(activity).nextStartedActivityForResult
        // The picker must ask for content, the request the chooser answers.
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "drinks.png")
        // An 8 x 8 PNG is written to the cache directory as the chosen picture.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answering OK with the file's uri delivers the picture to the screen that asked for it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle(3)
    }
}
