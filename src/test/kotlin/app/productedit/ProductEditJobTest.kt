package app.productedit

import android.app.Activity
import backend.tap
import backend.shownTexts
import backend.type
import backend.tapMenu
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.shadows.ShadowAlertDialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import backend.left
import backend.reachable
import backend.top
import com.google.android.material.textfield.TextInputLayout
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.viewmodel.ProductAddDialog
import app.catalog.viewmodel.ProductListFragment
import app.categoryselect.CategorySelectFragment
import app.home.MainFragment
import backend.AppHostRule
import backend.productsTab
import backend.rowWith
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startShopOnMainScreen
import backend.texts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dialogs.DescriptionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** A product is added ("+", title first), edited from its row and deleted from its link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProductEditJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    @Test
    fun ownerAddsEditsAndDeletesAProduct() {
        // The product's stock (its Inventory row shows only where the flag holds).
        backend.featureFlags += mapOf("key" to "PRODUCT_INVENTORY", "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        val fruit = backend.products.addCategory("Fruit")
        backend.products.addCategory("Vegetables")
        val controller = backend.startShopOnMainScreen()
        val activity = controller.get()
        // The link to add a product opens the Products tab and its title-first dialog.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://products/add")))
        val tab = activity.productsTab()
        settleUntil({ "screens: ${all(activity.supportFragmentManager)}" }) { addDialog(activity) != null }
        val list = tab.childFragmentManager.fragments.filterIsInstance<ProductListFragment>().first()
        val add = addDialog(activity)!!
        // The title comes first: Next waits for it.
        assertFalse(add.binding.next.isEnabled)
        type(add.binding.productName.editText!!, "Mango")
        tap(add.binding.next)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        val editor = activity.screen as ProductEditFragment
        with(editor.binding) {
            // The Inventory row stands as tall as the editor's other rows (56dp), its word inset 16dp in the card.
            val dp = activity.resources.displayMetrics.density
            settleUntil({ "inventory: ${inventory.isShown}" }) { inventory.isShown }
            val word = inventory.findViewById<View>(R.id.title)
            assertTrue("row ${inventory.height / dp}dp high, its word ${(left(word) - left(containerActions.parent as View)) / dp}dp in",
                inventory.height >= 56 * dp - 1 && left(word) - left(containerActions.parent as View) >= 16 * dp - 1)
            // Its stock sheet shows the close mark with its word; a tap on the sheet's toolbar closes it.
            tap(inventory)
            settleUntil({ "stock sheet: ${stockSheet(editor)}" }) { stockSheet(editor)?.view?.isShown == true }
            val bar = stockSheet(editor)!!.requireView().findViewById<View>(R.id.toolbar)
            assertTrue("sheet's toolbar: ${shownTexts(bar)}", "Close" in shownTexts(bar))
            tap(bar)
            settleUntil({ "stock sheet: ${stockSheet(editor)}" }) { stockSheet(editor) == null }
            assertEquals("Mango", productName.editText!!.text.toString())
            type(productPrice.editText!!, "12.5")
            type(productSalePrice.editText!!, "15")
            describe(editor, "Sweet and ripe")
            pickPhoto(activity, editor)
            // Sold per kilogram, among the shop's item types.
            tap(tilProductUnit.findViewById<View>(com.google.android.material.R.id.text_input_end_icon))
            settle(3)
            tap(chip(editor.childFragmentManager.findFragmentByTag("unit")!!.requireView().findViewById(R.id.all_units), "kg"))
            settleUntil({ "unit: ${tilProductUnit.suffixText}" }) { tilProductUnit.suffixText == "kg" }
            // Six in stock under its SKU, on the Inventory row's sheet.
            tap(inventory)
            settleUntil({ "stock sheet: ${stockSheet(editor)}" }) { stockSheet(editor)?.view?.isShown == true }
            with(stockSheet(editor)!!.requireView()) {
                type(findViewById<TextInputLayout>(R.id.til_sku).editText!!, "MNG-1")
                tap(findViewById<View>(R.id.switch_track_quantity))
                type(findViewById<EditText>(R.id.et_number), "6")
                tap(findViewById<View>(R.id.btn_done))
            }
            settleUntil({ "stock sheet: ${stockSheet(editor)}" }) { stockSheet(editor) == null }
            // Saving waits for a category, picked on the categories screen.
            assertFalse(save.isEnabled)
            tap(productCollection.editText!!)
            settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CategorySelectFragment }
            val categories = activity.screen as CategorySelectFragment
            // Found by its name.
            type(categories.binding.searchView.findViewById<android.widget.EditText>(R.id.text_input), "fru")
            settleUntil({ "rows: ${texts(categories.binding.recyclerView)}" }) { "Vegetables" !in texts(categories.binding.recyclerView) }
            tap(categories.binding.recyclerView.rowWith("Fruit"))
            tap(categories.binding.doneButton)
            settleUntil({ "shown: ${activity.screen}" }) { activity.screen === editor }
        }
        // The editor's view is made anew on return, without the stock sheet.
        with(editor.binding) {
            settle(3)
            assertEquals(null, stockSheet(editor))
            settleUntil({ "save: ${save.isEnabled}" }) { save.isEnabled }
            assertEquals(listOf("Mango", "Sweet and ripe", "Fruit"),
                listOf(productName.editText!!.text.toString(), productDescription.editText!!.text.toString().trim(), productCollection.editText!!.text.toString()))
            // A sale price above the price is refused by the server; the owner lowers it.
            tap(save)
            settleUntil({ "texts: ${texts(activity.window.decorView)}" }) {
                "The sale price must be lower than the price." in texts(activity.window.decorView)
            }
            type(productSalePrice.editText!!, "10")
            tap(save)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MainFragment }
        val mango = backend.products.products.values.single()
        // The description is kept as the editor's HTML.
        assertEquals(listOf("Mango", 12.5, 10.0, "Sweet and ripe", "kg", listOf(fruit.id), 1, true, 6, "MNG-1"),
            listOf(mango.title, mango.price, mango.salePrice, HtmlCompat.fromHtml(mango.description, 0).trim().toString(), mango.perItemType, backend.products.categories.values.filter { mango.id in it.products }.map { it.id }, mango.images.size, mango.manageStock, mango.stockQuantity, mango.sku))
        assertTrue(backend.products.images.getValue(mango.images.single()).bytes.isNotEmpty())

        // Its row opens it for editing: a new price, and its first modifier group dragged below the second.
        val groups = listOf("Sauces", "Sides", "Drinks").map { backend.products.addModifierGroup(it).id }
        mango.modifierGroups += groups
        val rows = list.binding.recyclerView
        tap(rows.rowWith("Mango"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        with((activity.screen as ProductEditFragment).binding) {
            settleUntil({ "price: ${productPrice.editText!!.text}" }) { productPrice.editText!!.text.toString() == "12.5" }
            type(productPrice.editText!!, "14")
            val order = { rvModifierGroup.children.sortedBy(::top).map { texts(it).first() }.toList() }
            settleUntil({ "groups: ${order()}" }) { order() == listOf("Sauces", "Sides", "Drinks") }
            drag(rvModifierGroup.rowWith("Sauces"), rvModifierGroup.rowWith("Sides"))
            settleUntil({ "groups: ${order()}" }) { order() == listOf("Sides", "Sauces", "Drinks") }
        }
        // A second photo, taken with the camera.
        pickPhoto(activity, activity.screen as ProductEditFragment, R.id.camera, MediaStore.ACTION_IMAGE_CAPTURE)
        tap((activity.screen as ProductEditFragment).binding.save)
        settleUntil({ "price: ${mango.price}" }) { mango.price == 14.0 && activity.screen is MainFragment }
        assertEquals(listOf(groups[1], groups[0], groups[2]), mango.modifierGroups)
        assertEquals(2, mango.images.size)

        // Its link opens it too; the owner deletes it.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://products?product_id=${mango.id}")))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        tapMenu((activity.screen as ProductEditFragment).binding.toolbar, R.id.action_delete)
        settleUntil({ "products: ${backend.products.products.keys}" }) { backend.products.products.isEmpty() && activity.screen is MainFragment }
        // With no products left, the tab's "+" opens the dialog again.
        val emptyTab = activity.productsTab()
        settleUntil({ "empty state: ${emptyTab.binding.emptyAdd.isShown}" }) { emptyTab.binding.emptyAdd.isShown }
        tap(emptyTab.binding.emptyAdd.findViewById<View>(R.id.add))
        settleUntil({ "screens: ${all(activity.supportFragmentManager)}" }) { addDialog(activity) != null }
        // Its toolbar shows the close mark with its word, which takes no tap of its own: a tap there closes the sheet.
        val sheet = addDialog(activity)!!
        assertTrue("Close" in shownTexts(sheet.binding.toolbar))
        tap(sheet.binding.toolbar)
        settleUntil({ "screens: ${all(activity.supportFragmentManager)}" }) { addDialog(activity) == null }
    }

    private fun stockSheet(editor: ProductEditFragment) = editor.childFragmentManager.findFragmentByTag("inventory") as DialogFragment?

    /** The user holds [row] down until it lifts, moves it down past the middle of [target] (the row below it) and lets go. */
    private fun drag(row: View, target: View) {
        val x = left(reachable(row)) + row.width / 2f
        val from = top(row) + row.height / 2f
        val to = top(target) + target.height * 3 / 4f
        val down = SystemClock.uptimeMillis()
        val touch = { action: Int, y: Float -> row.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)) }
        touch(MotionEvent.ACTION_DOWN, from)
        settle(ViewConfiguration.getLongPressTimeout() / 100 + 2)
        (1..10).forEach { step -> touch(MotionEvent.ACTION_MOVE, from + (to - from) * step / 10); settle(1) }
        touch(MotionEvent.ACTION_UP, to)
        settle(5)
    }

    private fun addDialog(activity: AppActivity) = all(activity.supportFragmentManager).firstOrNull { it is ProductAddDialog && it.isAdded } as ProductAddDialog?

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Writes [text] in the description's rich-text editor. */
    private fun describe(editor: ProductEditFragment, text: String) {
        tap(editor.binding.productDescription.editText!!)
        settle(3)
        val dialog = editor.childFragmentManager.findFragmentByTag("description") as DescriptionDialog
        type(dialog.requireView().findViewById<android.widget.EditText>(R.id.visual), text)
        tap(dialog.requireView().findViewById<View>(R.id.done))
        settleUntil({ "description: ${editor.binding.productDescription.editText!!.text}" }) {
            editor.binding.productDescription.editText!!.text.toString().trim() == text
        }
    }

    /**
     * Taps "add photo" and picks [source] (the camera, the gallery or files) in the chooser it opens; the
     * picker, started with [action], answers with a picture file made here, which joins the product's photos.
     */
    private fun pickPhoto(activity: AppActivity, editor: ProductEditFragment, source: Int = R.id.files, action: String = Intent.ACTION_GET_CONTENT) {
        val images = editor.binding.selectedImages
        settleUntil({ "image tiles: ${images.adapter?.itemCount} ${images.childCount} ${images.width}x${images.height} ${images.isShown}" }) { images.childCount > 0 }
        val uploaded = editor.viewModel.images.count { it.size != null }
        // The add tile's shape shows its word.
        // The add tile stands after the photos.
        val tile = images.getChildAt(images.childCount - 1)
        assertEquals(listOf("Add picture"), shownTexts(tile))
        tap(tile.findViewById<View>(R.id.image))
        settleUntil({ "chooser: ${ShadowAlertDialog.getLatestAlertDialog()}" }) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val chooser = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("Choose an image from", "Camera", "Files", "Gallery"), shownTexts(chooser.window!!.decorView).take(4))
        tap(chooser.findViewById<View>(source))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "mango$uploaded.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFFFA000.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settleUntil({ "images: ${editor.viewModel.images}" }) { editor.viewModel.images.count { it.size != null } == uploaded + 1 }
    }

    private fun chip(group: ChipGroup, text: String): Chip {
        settleUntil({ "chips: ${texts(group)}" }) { group.children.any { (it as Chip).text == text } }
        return group.children.first { (it as Chip).text == text } as Chip
    }
}
