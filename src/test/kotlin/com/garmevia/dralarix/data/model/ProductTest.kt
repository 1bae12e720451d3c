/*
 * Checks Product's sale-price rules, its Parcelable round trip through a Bundle, and its parsing
 * from the server's snake_case JSON with Gson. product fills every constructor argument with fixed
 * values, so each test varies only price, salePrice and images. Robolectric supplies the Bundle
 * and Parcel classes.
 */
package com.garmevia.dralarix.data.model

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductTest {

    private fun product(price: Double, salePrice: Double, images: List<Product.Image> = emptyList()) = Product(
        id = 7, title = "Mug", description = "", categories = null, price = price, salePrice = salePrice,
        perItemQuantity = 1, perItemType = ProductUnit("pc", "Piece"), status = ProductStatus.ACTIVE,
        images = images, manageStock = true, isPopular = null, stockQuantity = 3, sku = null,
        weight = null, weightUnit = null, modifierGroups = null, crossSellGroups = null,
        variants = null, combinations = emptyList(), shareLink = "https://shop.example/p/7"
    )

    @Test
    fun `a positive sale price is the price paid and the regular price becomes the old price`() {
        val onSale = product(price = 100.0, salePrice = 80.0)
        assertTrue(onSale.hasSalePrice)
        // salePrice 80 is above zero, so 80 is paid and the regular 100 becomes oldPrice.
        assertEquals(80.0, onSale.productPrice, 0.0)
        assertEquals(100.0, onSale.oldPrice, 0.0)
    }

    @Test
    fun `a zero sale price means no sale and the regular price is paid`() {
        val regular = product(price = 100.0, salePrice = 0.0)
        // A sale price of 0 counts as no sale, so productPrice falls back to the regular 100.
        assertFalse(regular.hasSalePrice)
        assertEquals(100.0, regular.productPrice, 0.0)
    }

    @Test
    fun `a product passed in a Bundle comes back equal, images with and without blurhash sizes included`() {
        val original = product(
            100.0, 80.0,
            listOf(Product.Image(1, "https://img/1.jpg", "LKO2", 32, 24), Product.Image(2, "https://img/2.jpg"))
        )
        // Writing the Bundle into a Parcel and reading it back exercises Product's own write and
        // read code, not just an in-memory reference.
        val bundle = Bundle().apply { putParcelable("product", original) }
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        // The parcel is rewound to its start before reading, or the read would begin past the
        // written data.
        parcel.setDataPosition(0)
        val restored = Bundle.CREATOR.createFromParcel(parcel)
        // The restored Bundle needs a class loader that knows Product, so it can find the
        // Parcelable when getParcelable unpacks it.
        restored.classLoader = Product::class.java.classLoader
        parcel.recycle()

        // Equality covers both images: one with a blurhash and both sizes, and one built with only
        // id and url.
        assertEquals(original, restored.getParcelable<Product>("product"))
    }

    @Test
    fun `the server's snake_case product JSON fills the model`() {
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        val json = """
            {"id": 12, "title": "Tea", "description": "Green", "price": 5.5, "sale_price": 4.0,
             "per_item_quantity": 1, "per_item_type": {"value": "pc", "label": "Piece"},
             "status": "OUT_OF_STOCK", "manage_stock": true, "stock_quantity": 0,
             "is_popular": true, "share_link": "https://shop.example/p/12",
             "images": [{"id": 3, "image": "https://img/3.jpg", "blurhash_width": 16}],
             "combinations": []}
        """.trimIndent()

        val parsed = gson.fromJson(json, Product::class.java)

        // sale_price 4.0 is above zero, so it is the price paid.
        assertEquals(4.0, parsed.productPrice, 0.0)
        assertEquals(ProductStatus.OUT_OF_STOCK, parsed.status)
        assertEquals("https://shop.example/p/12", parsed.shareLink)
        assertEquals(true, parsed.isPopular)
        assertEquals(16, parsed.images.single().blurhashWidth)
        // Only blurhash_width is in the JSON, so the height stays null.
        assertNull(parsed.images.single().blurhashHeight)
        assertEquals("Piece", parsed.perItemType.label)
    }
}
