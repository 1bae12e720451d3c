/*
 * Checks SplashViewModel.isStoreMissing with a null merchant, a name of only whitespace and a real
 * name.
 */
package app.splash

import com.garmevia.dralarix.data.model.Merchant
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SplashViewModelTest {
    /**
     * The underscore naming policy maps the JSON "store_name" key onto the Merchant field.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    private fun merchant(json: String) = gson.fromJson(json, Merchant::class.java)

    @Test
    fun shopSetUpIsDueWithoutAMerchantOrAShopName() {
        assertTrue(SplashViewModel.isStoreMissing(null))
        assertTrue(SplashViewModel.isStoreMissing(merchant("""{"id":1,"store_name":" "}""")))
        assertFalse(SplashViewModel.isStoreMissing(merchant("""{"id":1,"store_name":"Corner shop"}""")))
    }
}
