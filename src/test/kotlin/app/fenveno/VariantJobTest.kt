/*
 * Walks a product owner through variants under Robolectric, from the products tab to the product
 * editor. From there it goes to the options screen, where sizes and a colour are built, then to
 * the variant editor for one combination. The test checks validation on the option and variant
 * forms, sets the variant's price, its stock through the inventory dialog and a picture returned
 * from a faked content picker, then saves. It then reads the backend's product to confirm variant
 * types, combination keys, prices, stock and image. The second half toggles the combinations'
 * switches, with the sheets each one opens, and checks the saved statuses; state carries through
 * the single test, so each step depends on those before it.
 */
package app.fenveno

import android.app.Activity
import backend.tap
import backend.type
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.catalog.viewmodel.ProductListFragment
import app.dialogs.ProductInventoryDialog
import app.home.MainFragment
import app.productedit.ProductEditFragment
import app.ui.variant.VariantOptionsFragment
import backend.AppHostRule
import backend.openProductsTab
import backend.productsTab
import backend.rowWith
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startShopOnMainScreen
import backend.texts
import backend.top
import backend.shownTexts
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.HorizontalNumberPicker
import com.garmevia.dralarix.core.view.VariantColorValueView
import com.garmevia.dralarix.core.view.VariantValueView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Variant options make the product's combinations; one variant gets its own price, stock and picture. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class VariantJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    @Test
    fun ownerGivesAProductSizesAndAColour() {
        // Variants, and the variant's stock (its inventory row shows only where the flag holds).
        listOf("PRODUCT_VARIANTS", "PRODUCT_INVENTORY").forEach { key ->
            backend.featureFlags += mapOf("key" to key, "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        }
        // The product starts at 20.0, the price that a combination without its own price shows.
        val shirt = backend.products.addProduct("Shirt", 20.0)
        backend.products.addCategory("Clothes", shirt.id)
        val activity = backend.startShopOnMainScreen().get()
        val tab = activity.openProductsTab()
        // The products tab hosts its list as a child fragment, which appears only after settling.
        settleUntil({ "lists: ${tab.childFragmentManager.fragments}" }) { tab.childFragmentManager.fragments.any { it is ProductListFragment } }
        tap(tab.childFragmentManager.fragments.filterIsInstance<ProductListFragment>().first().binding.recyclerView.rowWith("Shirt"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        val editor = activity.screen as ProductEditFragment
        settleUntil({ "variants: ${editor.binding.variants.isShown}" }) { editor.binding.variants.isShown }
        tap(editor.binding.variants)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is VariantOptionsFragment }

        // Sizes S and M; M a second time is refused.
        val options = activity.screen as VariantOptionsFragment
        val rows = options.requireView().findViewById<RecyclerView>(R.id.rv_options)
        // The options screen starts with one option row, for the size.
        settleUntil({ "option rows: ${rows.childCount}" }) { rows.childCount == 1 }
        val sizes = rows.getChildAt(0).findViewById<VariantValueView>(R.id.option_value)
        listOf("S", "M", "M").forEach { value ->
            type(sizes.findViewById<EditText>(R.id.edit_text), value)
            // Each value is added with a settle between; the repeated M is the one refused.
            tap(sizes.findViewById<View>(R.id.btn_add))
            settle(8)
        }
        assertEquals("This option already exists", sizes.findViewById<TextInputLayout>(R.id.til_variant_value).error)
        // A colour, red, picked from the swatch's grid (the picker cell, then black, white, red).
        tap(options.binding.addAnotherSizeButton)
        // A second option row is added for the colour.
        settleUntil({ "option rows: ${rows.childCount}" }) { rows.childCount == 2 }
        val colour = rows.getChildAt(1).findViewById<VariantColorValueView>(R.id.option_color)
        tap(colour.binding.colorContainer)
        settle(3)
        tap(colour.popup!!.contentView.findViewById<RecyclerView>(R.id.rv_colors).getChildAt(3))
        settle(3)
        tap(colour.binding.addButton)
        settle(3)
        tap(options.binding.doneButton)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }

        // A lambda, so each call reads the editor shown at that moment instead of keeping one
        // binding.
        val combinations = { (activity.screen as ProductEditFragment).binding.rvProductCombinations }
        // Two sizes times one colour give two combinations, labelled size then colour.
        settleUntil({ "combinations: ${texts(combinations())}" }) { texts(combinations()).containsAll(listOf("S / Red", "M / Red")) }
        tap(combinations().rowWith("M / Red"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is VariantEditFragment }
        val variant = activity.screen as VariantEditFragment
        with(variant.binding) {
            // A blanked option value is marked as needed; the owner types it again.
            val size = variant.binding.options.getChildAt(0).findViewById<VariantValueView>(R.id.option_value)
            type(size.findViewById<EditText>(R.id.edit_text), "")
            settleUntil({ "size: ${shownTexts(size)}" }) { "This field is required" in shownTexts(size) }
            type(size.findViewById<EditText>(R.id.edit_text), "M")
            settleUntil({ "size: ${shownTexts(size)}" }) { "This field is required" !in shownTexts(size) }
            // Options that another variant has (S / Red) are refused with a message; the owner closes it and puts M back.
            type(size.findViewById<EditText>(R.id.edit_text), "S")
            // S with Red matches the other combination, so Save shows the duplicate alert instead
            // of saving.
            tap(saveButton)
            settleUntil({ "dialog: ${ShadowAlertDialog.getLatestAlertDialog()}" }) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val exists = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(listOf("Oops!", "This product variant already exists"), listOf(shadowOf(exists).title.toString(), shadowOf(exists).message.toString()))
            tap(exists.getButton(android.app.AlertDialog.BUTTON_POSITIVE))
            settleUntil({ "dialog shown: ${exists.isShowing}" }) { !exists.isShowing }
            type(size.findViewById<EditText>(R.id.edit_text), "M")
            // A colour's name left empty is marked as needed too; the owner names it again.
            val colourName = variant.binding.options.getChildAt(1).findViewById<VariantColorValueView>(R.id.option_color).binding.variantColorLayout
            type(colourName.editText!!, "")
            settleUntil({ "colour: ${shownTexts(colourName)}, error: ${colourName.error}" }) { "This field is required" in shownTexts(colourName) && colourName.error == "This field is required" }
            type(colourName.editText!!, "Red")
            settleUntil({ "colour: ${shownTexts(colourName)}" }) { "This field is required" !in shownTexts(colourName) }
            // Without a price the variant isn't saved.
            type(priceLayout.editText!!, "")
            // With the price blanked, Save marks the price as required.
            tap(saveButton)
            settleUntil({ "price error: ${priceLayout.error}" }) { priceLayout.error == "This field is required" }
            // 25 becomes this variant's own price, apart from the product's 20.
            type(priceLayout.editText!!, "25")
            // The sale price reads its currency as the price does.
            type(salePriceLayout.editText!!, "22")
            settleUntil({ "prefixes: ${listOf(priceLayout, salePriceLayout).map { shownTexts(it) }}" }) { listOf(priceLayout, salePriceLayout).all { "\$" in shownTexts(it) } }
            // Four in stock.
            tap(inventory)
            // Three settles let the inventory dialog attach before it is looked up by tag.
            settle(3)
            // Found by tag among the variant screen's child fragments; the cast throws if another
            // fragment holds that tag.
            val stock = variant.childFragmentManager.findFragmentByTag("inventory_dialog") as ProductInventoryDialog
            tap(stock.requireView().findViewById<android.widget.CompoundButton>(R.id.switch_track_quantity))
            // The quantity is set on the picker directly, not by repeated taps.
            stock.requireView().findViewById<HorizontalNumberPicker>(R.id.np_quantity).setValue(4)
            tap(stock.requireView().findViewById<View>(R.id.btn_done))
            settle(3)
            // Its own picture: a new one, through the image picker's chooser.
            tap(uploadImage)
            settle(3)
            // The image dialog is also a tagged child fragment; its list must have a cell before
            // one is tapped.
            val pictures = variant.childFragmentManager.findFragmentByTag("variant_image_dialog")!!.requireView().findViewById<RecyclerView>(R.id.rv_images)
            settleUntil({ "pictures: ${pictures.childCount}" }) { pictures.childCount > 0 }
            assertTrue("the pictures above Done", top(pictures) < top((pictures.parent as View).findViewById(R.id.btn_done)))
            tap(pictures.getChildAt(0))
            settle(3)
            // The chooser's files entry starts a GET_CONTENT request for a result, which the test
            // then answers itself.
            tap(ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.files))
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "red-m.png")
            // Writes an 8 by 8 PNG to the cache, so the returned file URI has readable bytes; the
            // backend image checked below must not be empty.
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            // Save waits until the view model holds the picked image.
            settleUntil({ "variant image: ${variant.viewModel.productImage.value}" }) { variant.viewModel.productImage.value != null }
            tap(saveButton)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        tap((activity.screen as ProductEditFragment).binding.save)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MainFragment }

        // Read from the backend's product: option types in the order they were added.
        assertEquals(listOf("size", "color"), shirt.variants.map { it.asJsonObject["variant_type"].asString })
        // Keys join each combination's option values with a slash; the colour is stored by its
        // value, not by the Red label the rows show.
        val saved = shirt.combinations.associateBy { c -> c.options.joinToString(" / ") { it.asJsonObject["value"].asString } }
        assertEquals(setOf("S / #e53935", "M / #e53935"), saved.keys)
        val m = saved.getValue("M / #e53935")
        // M carries everything set in its editor; the sale price is not checked here.
        assertEquals(listOf(25.0, true, 4, "ACTIVE"), listOf(m.price, m.manageStock, m.stockQuantity, m.status))
        assertTrue(backend.products.images.getValue(m.image!!).bytes.isNotEmpty())
        // The variant's new picture is among the product's own pictures.
        assertTrue("picture ${m.image} among the product's ${shirt.images}", m.image in shirt.images)
        // S was never edited, so it keeps the product's price and has no image.
        assertEquals(listOf(20.0, null), listOf(saved.getValue("S / #e53935").price, saved.getValue("S / #e53935").image))

        // Each variant's switch. Off, then the sheet left by a tap outside: it is on again. Off, then Hide, for
        // both: saved hidden, and their rows read it. On again: S at once, M (its stock kept) after its stock is asked.
        val products = { activity.productsTab().childFragmentManager.fragments.filterIsInstance<ProductListFragment>().first { it.isVisible }.binding.recyclerView }
        val switch = { name: String -> combinations().rowWith(name).findViewById<CompoundButton>(R.id.switch_status) }
        // Maps each combination's first option, its size, to its status, read from the backend at
        // each call.
        val statuses = { shirt.combinations.associate { c -> c.options.first().asJsonObject["value"].asString to c.status } }
        tap(products().rowWith("Shirt"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        tap(switch("M / Red"))
        settle(3)
        // touch_outside is the Material sheet's outside area; tapping it closes the sheet without
        // a choice, and the switch returns to on.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(com.google.android.material.R.id.touch_outside))
        settleUntil({ "M switch: ${switch("M / Red").isChecked}" }) { switch("M / Red").isChecked }
        listOf("S / Red", "M / Red").forEach { name ->
            tap(switch(name))
            settle(3)
            // Hide is the sheet's choice that turns the variant off.
            tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.hide))
            settle(3)
        }
        tap((activity.screen as ProductEditFragment).binding.save)
        // The statuses reach the backend only once the product is saved.
        settleUntil({ "statuses: ${statuses()}" }) { statuses() == mapOf("S" to "HIDDEN", "M" to "HIDDEN") && activity.screen is MainFragment }
        tap(products().rowWith("Shirt"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        // Both rows read Hidden; below, S's row shows the product's price formatted as $20.00,
        // since S has no price of its own.
        settleUntil({ "rows: ${texts(combinations())}" }) { listOf("S / Red", "M / Red").all { "Hidden" in texts(combinations().rowWith(it)) } }
        // Each row words its price and status as the product list does.
        assertEquals(listOf("\$20.00", "Hidden"), listOf(R.id.tv_price, R.id.tv_status).map { combinations().rowWith("S / Red").findViewById<android.widget.TextView>(it).text.toString() })
        assertEquals(listOf(false, false), listOf(switch("S / Red").isChecked, switch("M / Red").isChecked))
        // S does not track stock, so it turns on with no sheet.
        tap(switch("S / Red"))
        val stockSheet = { (activity.screen as ProductEditFragment).childFragmentManager.findFragmentByTag("variant_inventory_dialog") as DialogFragment? }
        // Two passes for M, which tracks stock. In the first the sheet is closed by an outside tap
        // and the switch stays off; in the second More and Update are pressed and the switch turns
        // on.
        listOf(false, true).forEach { update ->
            tap(switch("M / Red"))
            settleUntil({ "stock sheet: ${stockSheet()}" }) { stockSheet()?.view?.isShown == true }
            val sheet = stockSheet()!!
            if (update) {
                tap(sheet.requireView().findViewById<View>(R.id.btn_more))
                tap(sheet.requireView().findViewById<View>(R.id.btn_update))
            } else tap(sheet.requireDialog().findViewById<View>(com.google.android.material.R.id.touch_outside))
            // The sheet fragment is gone once closed, so the look-up returns null.
            settleUntil({ "stock sheet: ${stockSheet()}" }) { stockSheet() == null }
            assertEquals(update, switch("M / Red").isChecked)
        }
        tap((activity.screen as ProductEditFragment).binding.save)
        settleUntil({ "statuses: ${statuses()}" }) { statuses() == mapOf("S" to "ACTIVE", "M" to "ACTIVE") && activity.screen is MainFragment }
        // Only M manages stock; its 4 plus the one press of More gives 5.
        assertEquals(5, shirt.combinations.single { it.manageStock }.stockQuantity)
    }
}
