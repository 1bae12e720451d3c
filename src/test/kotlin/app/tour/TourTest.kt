package app.tour

import android.app.Application
import android.content.Context
import app.core.resource.ResourceWrapper
import app.tour.DeliveryFormFragment.AccountType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TourTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private val resources get() = ResourceWrapper(RuntimeEnvironment.getApplication())

    @Test
    fun aTourShowsNothingUntilStartedThenWalksItsStepsToTheEnd() {
        val tour = ProductCreateTour(context, resources)
        assertNull(tour.state.value)

        tour.start(AccountType.add_product_picture)
        assertEquals(AccountType.add_product_picture, tour.state.value?.first)

        tour.complete(AccountType.add_product_picture)
        assertEquals(AccountType.add_product_category, tour.state.value?.first)
        tour.complete(AccountType.add_product_category)
        tour.complete(AccountType.add_product_price)
        assertNull(tour.state.value)
        assertTrue(tour.isCompleted())

        // A finished tour stays finished for a new instance reading the same preferences.
        assertNull(ProductCreateTour(context, resources).state.value)
    }

    @Test
    fun aStartedTourResumesAtTheFirstStepNotDoneAndSkippingEndsIt() {
        DemoOrderTour(context, resources).apply {
            start(AccountType.demo_order_received)
            complete(AccountType.demo_order_received)
        }
        val again = DemoOrderTour(context, resources)
        assertEquals(AccountType.demo_order_start_dialog, again.state.value?.first)

        again.skip()
        assertNull(again.state.value)
        assertTrue(again.isSkipped())
        again.start(AccountType.demo_order_received)
        assertNull(again.state.value)
        assertFalse(again.isCompleted())
    }
}
