package app.payments

import backend.SHOP_PHONE
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.paging.source.IndexPagingSource
import app.paging.source.MainApiPagingSource
import backend.AppHostRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 80's lists load a first page of 50, then pages of 20 (as their view models' pagers ask): each item comes once. */
@RunWith(RobolectricTestRunner::class)
class PaymentsPagingTest {
    @get:Rule
    val host = AppHostRule()

    /** Every item [source] gives, loading as the pager does until the source has no next page. */
    private fun <T : Any> PagingSource<Int, T>.all(): List<T> = runBlocking {
        val items = mutableListOf<T>()
        var page = load(LoadParams.Refresh(null, 50, false)) as LoadResult.Page
        items += page.data
        while (page.nextKey != null) {
            page = load(LoadParams.Append(page.nextKey!!, 20, false)) as LoadResult.Page
            items += page.data
        }
        items
    }

    @Test
    fun paymentsAndPayoutsPastTheFirstPageComeOnceEach() {
        val api = host.backend.paymentShop()
        runBlocking { api.createBankDetails(mapOf("disbursement_bank" to 3, "bank_account_name" to "Ana Cruz", "bank_account_number" to "09171234567")) }
        (1..75L).forEach { host.backend.payments.addPayment(SHOP_PHONE, 1000 + it, 10.0 * it) }
        assertEquals((1075L downTo 1001L).map { it.toString() }, MainApiPagingSource(api).all().map { it.orderId })

        repeat(25) { host.backend.payments.addPayment(SHOP_PHONE, 2000L + it, 5.0); host.backend.payments.payOut(SHOP_PHONE) }
        val payouts = IndexPagingSource(api).all().map { it.id }
        assertEquals(25, payouts.size)
        assertEquals(payouts.distinct(), payouts)
    }
}
