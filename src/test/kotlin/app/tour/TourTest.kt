/*
 * Checks CustomDeliveryTour's progress through its steps: nothing shows before a start, and
 * completing a step shows the next open one. Progress is kept in the
 * "dralarix_tour_custom_delivery" shared preferences, so a new instance resumes where the last one
 * stopped.
 */
package app.tour

import android.app.Application
import android.content.Context
import app.core.resource.ResourceWrapper
import app.tour.DeliveryFormFragment.AccountType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The tour base: a started tour shows its first open step, completing steps moves on and is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TourTest {
    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // Clearing with commit writes synchronously, so each test starts from a tour that has not
        // begun.
        context.getSharedPreferences("dralarix_tour_custom_delivery", Context.MODE_PRIVATE).edit().clear().commit()
    }

    /**
     * Each call builds a new instance over the same preferences, which is how the resume checks
     * work.
     */
    private fun tour() = CustomDeliveryTour(context, ResourceWrapper(context))

    @Test
    fun notStartedTourShowsNothing() {
        assertNull(tour().state.value)
    }

    @Test
    fun startShowsStepAndCompleteMovesOnUntilDone() {
        val tour = tour()
        tour.startStep(AccountType.delivery_select_type)
        // The first element of state's pair is the step now shown.
        assertEquals(AccountType.delivery_select_type, tour.state.value?.first)

        tour.complete(AccountType.delivery_select_type)
        assertEquals(AccountType.delivery_minimum_purchase_amount, tour.state.value?.first)

        // A new instance over the same preferences resumes at the open step.
        assertEquals(AccountType.delivery_minimum_purchase_amount, tour().state.value?.first)

        tour.complete(AccountType.delivery_minimum_purchase_amount)
        // After the last step checked here is completed, state is null, the tour reports
        // completed, and a new instance shows nothing either.
        assertNull(tour.state.value)
        assertTrue(tour.isCompleted())
        assertNull(tour().state.value)
    }
}
