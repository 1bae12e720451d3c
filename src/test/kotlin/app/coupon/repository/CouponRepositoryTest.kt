/*
 * Runs CouponRepository against a BackendServer that is started when the test instance is built
 * and shut down after each test. ApiService is created from that server's Retrofit. The same
 * ApiService is used both by the repository and directly, so a test can read the server's merchant
 * charges after a repository call. Results are unwrapped by casting Outcome to Success or Error,
 * so an unexpected outcome fails with a ClassCastException.
 */
package app.coupon.repository

import android.app.Application
import api.ApiService
import app.core.error.HttpErrorException
import app.core.resource.ResourceWrapper
import app.di4.Outcome
import backend.BackendServer
import backend.retrofit
import com.garmevia.dralarix.data.model.ChargeType
import com.garmevia.dralarix.data.model.DiscountType
import com.garmevia.dralarix.data.model.OrderCharge
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Taxes and fees against the backend stand-in: a created tax is listed, updated, switched off and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponRepositoryTest {
    private val server = BackendServer().start()
    private val api = server.retrofit().create(ApiService::class.java)
    private val repository = CouponRepository(ResourceWrapper(RuntimeEnvironment.getApplication()), api)

    @After
    fun stop() = server.shutdown()

    /**
     * Only the title varies between uses; later calls take the charge's id from the server's reply
     * rather than from this value.
     */
    private fun vat(title: String = "VAT") =
        OrderCharge(0, title, ChargeType.TAX, DiscountType.PERCENT, 12.0, true, null, true)

    @Test
    fun createdTaxIsListedUpdatedSwitchedOffAndDeleted() = runBlocking {
        val created = (repository.createCoupon(vat()) as Outcome.Success).data
        assertEquals("VAT", created.title)
        // JUnit builds a new instance, and with it a new server, for each test, so the list holds
        // only this test's charge.
        assertEquals(listOf(created.id), api.getMerchantCharges().results.map { it.id })

        val updated = (repository.updateCoupon(created.copy(amount = 10.0)) as Outcome.Success).data
        assertEquals(10.0, updated.amount, 0.0)

        val off = (repository.setCouponActive(created.id, false) as Outcome.Success).data
        assertEquals(false, off.isActive)

        assertTrue(repository.deleteCoupon(created.id) is Outcome.Success)
        assertTrue(api.getMerchantCharges().results.isEmpty())
    }

    @Test
    fun blankTitleComesBackAsFieldError() = runBlocking {
        val result = repository.createCoupon(vat(title = ""))
        // The server rejects the empty title, and the repository reports that as an
        // HttpErrorException inside Outcome.Error.
        assertTrue((result as Outcome.Error).exception is HttpErrorException)
    }
}
