package app.tour

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base of the guided tours (HomeTour, DemoOrderTour, CustomDeliveryTour, PaymentMethodTour,
 * ProductCreateTour): an ordered list of steps, each a step key with its balloon text, whose
 * progress is kept in the tour's own preferences file. [state] holds the step to show now, or null.
 * Subclasses call [initialize] once their preferences and steps are set.
 */
abstract class DeliveryFormFragment(protected val context: Context) {

    /** Tour step keys (lower case, as stored in the preferences) and form field keys (upper case). */
    enum class AccountType {
        onboarding, onboarding_add_first_product, onboarding_setup_delivery, onboarding_setup_payments, onboarding_share,
        add_product_picture, add_product_category, add_product_price, add_payment_method,
        delivery_select_type, delivery_minimum_purchase_amount,
        demo_order_received, demo_order_start_dialog, demo_order_by_statuses, demo_order_accept,
        demo_order_click_view_details, demo_order_order_delivery, demo_order_products,
        demo_order_contact_with_customer, demo_order_change_status,
        BUYER, RECOMMENDER, SELLER, SUB_SELLER,
        TAG, COLLECTION, PRICE, TYPE, MINIMUM_PURCHASE_AMOUNT,
    }

    private val stateFlow = MutableStateFlow<Pair<AccountType, String>?>(null)

    /** The step shown now with its text; null when no step is shown. */
    val state: StateFlow<Pair<AccountType, String>?> get() = stateFlow

    abstract fun preferences(): SharedPreferences

    abstract fun steps(): List<Pair<AccountType, String>>

    open fun isSkipped(): Boolean = preferences().getBoolean("is_skipped", false)

    open fun isStarted(): Boolean = preferences().getBoolean("is_started", false)

    open fun isCompleted(): Boolean = preferences().getBoolean("is_completed", false)

    open fun markStarted() {
        preferences().edit().putBoolean("is_started", true).apply()
    }

    open fun shouldStart(): Boolean = isStarted() && !isSkipped() && !isCompleted()

    /** Shows the first step not yet done when the tour should run. */
    fun initialize() {
        stateFlow.value = if (shouldStart()) nextStep() else null
    }

    /** Starts the tour (unless skipped or completed) and shows [step] when it is not done yet. */
    fun startStep(step: AccountType) {
        if (isSkipped() || isCompleted()) return
        markStarted()
        if (!isDone(step)) stateFlow.value = steps().firstOrNull { it.first == step }
    }

    /** The user took [step]: the tour starts (unless skipped or completed) and goes on past it. */
    fun start(step: AccountType) {
        if (isSkipped() || isCompleted()) return
        markStarted()
        complete(step)
    }

    /** Marks [step] done and shows the next step not done; the tour is completed after its last step. */
    fun complete(step: AccountType) {
        if (steps().none { it.first == step }) return
        preferences().edit().putBoolean(step.name, true).apply()
        val next = nextStep()
        if (next == null) preferences().edit().putBoolean("is_completed", true).apply()
        stateFlow.value = if (next != null && shouldStart()) next else null
    }

    private fun isDone(step: AccountType): Boolean = preferences().getBoolean(step.name, false)

    private fun nextStep(): Pair<AccountType, String>? = steps().firstOrNull { !isDone(it.first) }
}
