/*
 * Sets up the five-step onboarding tour for the home screen, with progress stored in its own
 * private preferences file. Its start rule also consults the cached store from StoreRepository.
 * Whether the tour starts therefore depends on both saved progress and store state.
 */
package app.tour

import android.content.Context
import android.content.SharedPreferences
import app.core.resource.ResourceProvider
import app.tour.DeliveryFormFragment.AccountType
import com.garmevia.dralarix.R
import app.delivery4.StoreRepository

class HomeTour(
    context: Context,
    private val resources: ResourceProvider,
    private val userSession: StoreRepository,
) : DeliveryFormFragment(context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("dralarix_tour_home", Context.MODE_PRIVATE)

    private val tourSteps: List<Pair<AccountType, String>> = listOf(
        AccountType.onboarding to resources.getString(R.string.tour_onboarding_text),
        AccountType.onboarding_add_first_product to resources.getString(R.string.tour_onboarding_add_first_product_text),
        AccountType.onboarding_setup_delivery to resources.getString(R.string.tour_onboarding_setup_delivery_text),
        AccountType.onboarding_setup_payments to resources.getString(R.string.tour_onboarding_setup_payments_text),
        AccountType.onboarding_share to resources.getString(R.string.tour_onboarding_share_text),
    )

    override fun preferences(): SharedPreferences = prefs

    override fun steps(): List<Pair<AccountType, String>> = tourSteps

    // Only started, not skipped and not completed tours of a store that is not onboarded yet.
    override fun shouldStart(): Boolean {
        // The last check compares a nullable to false. With no cached store, null == false is
        // false, so the tour does not start. It also stays off once isOnboarded is true.
        return isStarted()
                && !isSkipped()
                && !isCompleted()
                && userSession.getCachedStore()?.isOnboarded == false
    }

    init {
        initialize()
    }
}
