package app.operatinghours

import backend.top
import android.app.TimePickerDialog
import backend.tap
import backend.tapMenu
import backend.type
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.category.CategoryEditFragment
import app.customer.search.AddOperatingHoursDialog
import backend.AppHostRule
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startShopOnMainScreen
import backend.texts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.CatalogKeys
import dialogs.BusinessHoursDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog

/** A category's operating hours, made from the category screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class OperatingHoursJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    @Test
    fun ownerGivesACategoryNewOperatingHours() {
        enableOperatingHours()
        backend.products.addOperatingHours("Weekdays")
        val drinks = backend.products.addCategory("Drinks")
        val (activity, category) = openNewOperatingHours(drinks.id)
        with((category.childFragmentManager.findFragmentByTag("add_operating_hours") as AddOperatingHoursDialog).binding) {
            // The sheet reads its title, the title field with its hint, then Next.
            assertEquals(listOf("New operating hours", "Title", "true"), listOf(toolbar.title, tilTitle.hint, "${top(tilTitle) < top(btnNext)}"))
            // The typed title is searched among the shop's hours; a title taken already is refused.
            type(tilTitle.editText!!, "Week")
            settleUntil({ "suggestions: ${editText.adapter?.count}" }) { editText.adapter?.count == 1 && editText.adapter.getItem(0) == "Weekdays" }
            type(tilTitle.editText!!, "Weekdays")
            tap(btnNext)
            settleUntil({ "dialog: ${ShadowDialog.getLatestDialog()}" }) {
                ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.operating_hours_already_exist_msg)
            }
            ShadowDialog.getLatestDialog().dismiss()
            type(tilTitle.editText!!, "Lunch")
            tap(btnNext)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is OperatingHoursFragment }
        val lunch = backend.products.operatingHours.values.single { it.title == "Lunch" }
        val hours = activity.screen as OperatingHoursFragment
        with(hours.binding) {
            settleUntil({ "days: ${texts(rvHours)}" }) { rvHours.childCount == 7 }
            // The line under "Hours in use" reads whether the hours are in use, and the other word once the switch is off.
            assertEquals("Available", tvStatus.text.toString())
            tap(switchStatus)
            settleUntil({ "status: ${tvStatus.text}" }) { tvStatus.text.toString() == "Disabled" }
            // Monday closes at 20:00, picked on the day's sheet.
            tap(rvHours.getChildAt(0))
            settleUntil({ "sheets: ${hours.childFragmentManager.fragments}" }) { hours.childFragmentManager.findFragmentByTag("edit_hours")?.isResumed == true }
            val day = hours.childFragmentManager.findFragmentByTag("edit_hours") as BusinessHoursDialog
            // Made all day, the day keeps its switch to turn that off again, and then its times show.
            tap(day.binding.switchAllDay)
            assertTrue(day.binding.switchAllDay.isShown && !day.binding.tvCloseHour.isShown)
            tap(day.binding.switchAllDay)
            assertTrue(day.binding.tvCloseHour.isShown)
            tap(day.binding.tvCloseHour)
            val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
            picker.updateTime(20, 0)
            tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
            day.dismiss()
            settle(3)
            // No title, no saving.
            type(tilTitle.editText!!, "")
            settle(2)
            assertFalse(save.isEnabled)
            // A title taken already is refused, and the refusal's OK keeps the hours.
            type(tilTitle.editText!!, "Weekdays")
            settleUntil({ "save: ${save.isEnabled}" }) { save.isEnabled }
            tap(save)
            settleUntil({ "dialog: ${ShadowDialog.getLatestDialog()}" }) {
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.operating_hours_already_exist_msg)
            }
            tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            settle(8)
            assertTrue("hours: ${backend.products.operatingHours.keys}", lunch.id in backend.products.operatingHours)
            type(tilTitle.editText!!, "Lunch hours")
            settleUntil({ "save: ${save.isEnabled}" }) { save.isEnabled }
            tap(save)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CategoryEditFragment }
        assertEquals("Lunch hours", lunch.title)
        assertEquals("20:00:00", lunch.days[0].closeTime)
        with((activity.screen as CategoryEditFragment).binding) {
            settleUntil({ "hours: ${operatingHoursTitle.text}" }) { operatingHoursTitle.text.toString() == "Lunch hours" }
            tap(saveButton)
        }
        settleUntil({ "category's hours: ${drinks.operatingHours}" }) { drinks.operatingHours == lunch.id }
    }

    /** The hours opened from New operating hours' Next hold Help and Delete in their toolbar; Delete, confirmed, removes them from the server. */
    @Test
    fun ownerDeletesNewOperatingHours() {
        enableOperatingHours()
        val drinks = backend.products.addCategory("Drinks")
        // The screen's collectors run on the main thread; an exception they throw lands in its handler.
        val uncaught = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val (activity, category) = openNewOperatingHours(drinks.id)
            with((category.childFragmentManager.findFragmentByTag("add_operating_hours") as AddOperatingHoursDialog).binding) {
                type(tilTitle.editText!!, "Breakfast hours")
                tap(btnNext)
            }
            settleUntil({ "shown: ${activity.screen}" }) { activity.screen is OperatingHoursFragment }
            val breakfast = backend.products.operatingHours.values.single { it.title == "Breakfast hours" }
            val hours = activity.screen as OperatingHoursFragment
            settleUntil({ "days: ${texts(hours.binding.rvHours)}" }) { hours.binding.rvHours.childCount == 7 }
            // Help is in the toolbar, hidden while the hours are new (read-only), and the screen opened without an exception.
            val help = hours.binding.toolbar.menu.findItem(R.id.action_help)
            assertEquals(listOf(true, false, emptyList<Throwable>()), listOf(help != null, help?.isVisible, uncaught))
            tapMenu(hours.binding.toolbar, R.id.action_delete)
            settleUntil({ "dialog: ${ShadowDialog.getLatestDialog()}" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val confirm = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(activity.getString(R.string.dialog_delete_operating_hours_msg), confirm.findViewById<TextView>(android.R.id.message)?.text.toString())
            tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
            settleUntil({ "server: ${backend.products.operatingHours.keys}" }) { breakfast.id !in backend.products.operatingHours }
            assertTrue("uncaught: $uncaught", uncaught.isEmpty())
        } finally {
            main.uncaughtExceptionHandler = before
        }
    }

    private fun enableOperatingHours() {
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", Context.MODE_PRIVATE)
            .edit().putBoolean(CatalogKeys.OPERATING_HOURS, true).commit()
    }

    /** Starts the app on the category [categoryId] by its deep link and taps its operating hours card, which opens New operating hours. */
    private fun openNewOperatingHours(categoryId: Long): Pair<AppActivity, CategoryEditFragment> {
        val controller = backend.startShopOnMainScreen()
        val activity = controller.get()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://products/categories?category_id=$categoryId")))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CategoryEditFragment }
        val category = activity.screen as CategoryEditFragment
        tap(category.binding.operatingHoursCard)
        settleUntil({ "dialogs: ${category.childFragmentManager.fragments}" }) { category.childFragmentManager.findFragmentByTag("add_operating_hours")?.isResumed == true }
        return activity to category
    }
}
