/*
 * Checks that toProductItem turns a Product into the item the list shows, using one sample mug
 * whose fields can be overridden and which can carry combinations. Before each test, Koin is
 * started with a fake ResourceProvider and a Currency with the "$" symbol, and it is stopped after
 * each test. These fakes return texts that can be matched exactly: "#<id>" for plain strings, "<n>
 * items" for quantities and "From(...)" for from_date. Prices are compared with
 * app.base.formatPrice output, not fixed digits.
 */
package app.product

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import app.core.resource.ResourceProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.ProductStatus
import com.garmevia.dralarix.data.model.ProductUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductMapperTest {

    /** "from_date" wraps its argument in From(...), plurals give "<n> items", strings "#id". */
    private val resources = object : ResourceProvider {
        // Throws, so any use of the logo fails the test.
        override val logo: Drawable get() = throw UnsupportedOperationException()
        override fun getColor(id: Int) = 0
        // Putting the resource id in the text lets a test tell which string was chosen, as the
        // unlimited-stock test does.
        override fun getString(id: Int) = "#$id"
        override fun getQuantityString(id: Int, quantity: Int) = "$quantity items"
        // Only from_date shows its argument, so a "From(" prefix proves that format was used.
        override fun getFormatted(id: Int, vararg args: Any) =
            if (id == R.string.from_date) "From(${args[0]})" else "#$id"
        override fun getKycDocumentsInfo(vararg args: Any): Spanned = throw UnsupportedOperationException()
        override fun getHtml(id: Int): Spanned = throw UnsupportedOperationException()
        override fun getStringArray(id: Int) = emptyArray<String>()
    }

    @Before
    fun startKoinWithResources() {
        // Runs before every test, so each test gets its own Koin graph holding these two
        // singletons.
        startKoin {
            modules(module {
                single<ResourceProvider> { resources }
                // The assertions expect this "$" followed by the price formatted with an empty
                // symbol.
                single { Currency(code = "USD", symbol = "$") }
            })
        }
    }

    /**
     * Koin refuses a second startKoin while one is running, so the next test's setup depends on
     * this stop.
     */
    @After
    fun stop() = stopKoin()

    /**
     * The defaults give a price of 100, a sale price of 80, a stock of 3 with stock managed, one
     * image and the ACTIVE status.
     */
    private fun product(
        manageStock: Boolean = true,
        status: ProductStatus = ProductStatus.ACTIVE,
        combinations: List<ProductCombination> = emptyList()
    ) = Product(
        id = 7, title = "Mug", description = "", categories = null, price = 100.0, salePrice = 80.0,
        perItemQuantity = 1, perItemType = ProductUnit("pc", "Piece"), status = status,
        images = listOf(Product.Image(1, "https://img/1.jpg")), manageStock = manageStock, isPopular = null,
        stockQuantity = 3, sku = null, weight = null, weightUnit = null, modifierGroups = null,
        crossSellGroups = null, variants = null, combinations = combinations, shareLink = "https://shop.example/p/7"
    )

    /**
     * Only the status, manageStock and stockQuantity vary. Every combination has a price of 10 and
     * a sale price of 0.
     */
    private fun combination(status: ProductStatus, manageStock: Boolean, quantity: Int) = ProductCombination(
        localId = null, options = emptyList(), price = 10.0, salePrice = 0.0, status = status,
        manageStock = manageStock, stockQuantity = quantity
    )

    @Test
    fun `a product without combinations shows its own price, stock and status, unselected`() {
        val item = product().toProductItem()
        assertEquals(7L, item.id)
        assertEquals("Mug", item.name)
        // The sale price of 80 is below the price of 100, so the item has a sale price. It shows
        // 80 as its price and 100 as its old price.
        assertTrue(item.hasSalePrice)
        assertEquals("$" + PriceFormatterProbe.format(80.0), item.price)
        assertEquals("$" + PriceFormatterProbe.format(100.0), item.oldPrice.toString())
        // The old price is struck through over its whole length.
        val spans = (item.oldPrice as Spanned).getSpans(0, item.oldPrice.length, StrikethroughSpan::class.java)
        assertEquals(1, spans.size)
        // stockQuantity 3 goes through getQuantityString, which gives "3 items".
        assertEquals("3 items", item.itemsCount)
        assertEquals(ProductStatus.ACTIVE, item.status)
        assertEquals("https://img/1.jpg", item.imageUrl)
        assertEquals("https://shop.example/p/7", item.shareLink)
        assertFalse(item.selected)
    }

    @Test
    fun `unmanaged stock reads as unlimited`() {
        // With stock unmanaged, the count is the unlimited string, which the fake renders as "#"
        // plus its id.
        assertEquals("#${R.string.unlimited}", product(manageStock = false).toProductItem().itemsCount)
    }

    @Test
    fun `with combinations the prices read from, stock adds up and status comes from the combinations`() {
        // Quantities are 9 (out of stock), 2 (active) and 5 (hidden). Only the latter two should
        // count.
        val item = product(
            combinations = listOf(
                combination(ProductStatus.OUT_OF_STOCK, true, 9),
                combination(ProductStatus.ACTIVE, true, 2),
                combination(ProductStatus.HIDDEN, true, 5)
            )
        ).toProductItem()
        // Only the prefix is checked, so the formatted amount inside the brackets can change
        // without breaking the test.
        assertTrue(item.price.startsWith("From("))
        // Out-of-stock combinations are left out of the count: 2 + 5.
        assertEquals("7 items", item.itemsCount)
        assertTrue(item.manageStock)
        // With one ACTIVE combination among OUT_OF_STOCK and HIDDEN ones, the item reads ACTIVE.
        assertEquals(ProductStatus.ACTIVE, item.status)
    }

    /** The price text the app's formatter gives, so the test does not fix its digits. */
    private object PriceFormatterProbe {
        /**
         * The empty symbol leaves only the number, and the expected strings prepend "$"
         * themselves.
         */
        fun format(v: Double): String = app.base.formatPrice(v, Currency(code = "USD", symbol = ""))
    }
}
