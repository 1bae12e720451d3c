package app.tour

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base of the guided tours (HomeTour, DemoOrderTour, ProductCreateTour, PaymentMethodTour,
 * CustomDeliveryTour): a list of steps, each with its balloon text, and the tour's progress in the
 * subclass's own preferences file. [state] holds the step to show now, or null when none is shown.
 */
abstract class DeliveryFormFragment(context: Context) {

    /** The tours' steps; each tour lists its own in [steps]. */
    enum class AccountType {
        onboarding,
        onboarding_add_first_product,
        onboarding_setup_delivery,
        onboarding_setup_payments,
        onboarding_share,
        demo_order_received,
        demo_order_start_dialog,
        demo_order_by_statuses,
        demo_order_accept,
        demo_order_click_view_details,
        demo_order_order_delivery,
        demo_order_products,
        demo_order_contact_with_customer,
        demo_order_change_status,
        add_product_picture,
        add_product_category,
        add_product_price,
        add_payment_method,
        delivery_select_type,
        delivery_minimum_purchase_amount,
    }

    private val _state = MutableStateFlow<Pair<AccountType, String>?>(null)

    /** The step shown now with its text; null when the tour shows nothing. */
    val state: StateFlow<Pair<AccountType, String>?> = _state

    abstract fun preferences(): SharedPreferences

    abstract fun steps(): List<Pair<AccountType, String>>

    open fun isStarted(): Boolean = preferences().getBoolean("is_started", false)

    open fun isSkipped(): Boolean = preferences().getBoolean("is_skipped", false)

    open fun isCompleted(): Boolean = preferences().getBoolean("is_completed", false)

    open fun markStarted() {
        preferences().edit().putBoolean("is_started", true).apply()
    }

    /** A tour shows its steps once started, until it is skipped or completed. */
    open fun shouldStart(): Boolean = isStarted() && !isSkipped() && !isCompleted()

    fun isStepCompleted(step: AccountType): Boolean = preferences().getBoolean("step_${step.name}", false)

    /** Called by each subclass last in its init: shows the first step not yet completed. */
    protected fun initialize() {
        _state.value = if (shouldStart()) steps().firstOrNull { !isStepCompleted(it.first) } else null
    }

    /** Starts the tour (when not skipped or completed) at [step]. */
    fun start(step: AccountType) {
        if (isSkipped() || isCompleted()) return
        markStarted()
        _state.value = steps().firstOrNull { it.first == step }
    }

    /** Marks [step] done and shows the next step not done yet; after the last one the tour is completed. */
    fun complete(step: AccountType) {
        if (!isStarted() || isSkipped() || isCompleted()) return
        preferences().edit().putBoolean("step_${step.name}", true).apply()
        val list = steps()
        val next = list.drop(list.indexOfFirst { it.first == step } + 1).firstOrNull { !isStepCompleted(it.first) }
        if (next == null && list.all { isStepCompleted(it.first) }) {
            preferences().edit().putBoolean("is_completed", true).apply()
        }
        _state.value = next
    }

    /** Ends the tour for good without completing its steps. */
    fun skip() {
        preferences().edit().putBoolean("is_skipped", true).apply()
        _state.value = null
    }
}
