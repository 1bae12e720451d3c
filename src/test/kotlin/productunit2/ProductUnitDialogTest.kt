/*
 * Shows ProductUnitDialog in a themed FragmentActivity with three weight units and checks its chip
 * group. There is one chip per unit, in list order, and the initial unit is checked. A tap reports
 * that unit through onUnitSelected and dismisses the dialog. Each test collects the reported units
 * in a list, so both a missing report and an extra one show up.
 */
package productunit2

import android.app.Application
import backend.tap
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.WeightUnit
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductUnitDialogTest {

    private val units = listOf(WeightUnit("kg", "kg"), WeightUnit("g", "g"), WeightUnit("lb", "lb"))

    private fun show(initial: WeightUnit?): Pair<ProductUnitDialog, MutableList<WeightUnit>> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme goes on before setup, so the activity and the dialog's Material chips inflate
        // under R.style.AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val selected = mutableListOf<WeightUnit>()
        val dialog = ProductUnitDialog.create(units, initial).apply { onUnitSelected = { selected.add(it) } }
        dialog.showNow(activity.supportFragmentManager, "unit")
        // Idling the main looper runs posted work, so the chips are built and any check listener
        // has fired before the test reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog to selected
    }

    private fun chips(dialog: ProductUnitDialog): List<Chip> {
        val group = dialog.requireView().findViewById<ChipGroup>(R.id.all_units)
        // Chips are read by child index, so the order the tests compare is the group's child
        // order.
        return (0 until group.childCount).map { group.getChildAt(it) as Chip }
    }

    @Test
    fun oneChipPerUnitWithTheInitialUnitChecked() {
        val (dialog, selected) = show(units[1])
        val chips = chips(dialog)
        assertEquals(listOf("kg", "g", "lb"), chips.map { it.text.toString() })
        assertEquals(listOf(false, true, false), chips.map { it.isChecked })
        // Checking the initial unit while building the chips reports nothing.
        assertTrue(selected.isEmpty())
    }

    @Test
    fun checkingAChipReportsItsUnitAndClosesTheDialog() {
        val (dialog, selected) = show(null)
        // With no initial unit, tapping the third chip must give exactly one report, units[2]. The
        // idle after it lets the dismissal finish before isAdded is read.
        tap(chips(dialog)[2])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(units[2]), selected)
        assertFalse(dialog.isAdded)
    }
}
