/*
 * Loads order totals on a background IO scope as soon as the view model is built and publishes
 * them as UI state. After that it starts two jobs, and each job is given this view model and the
 * loaded totals.
 */
package app.orders3

import app.di4.onSuccess
import app.orders.CardsViewModel as OrderRepository
import com.garmevia.dralarix.data.model.OrdersTotal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CheckoutViewModel(val dataSource: OrderRepository) :
    CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The overridden coroutineContext reads this scope, so every launch in this class runs on
     * Dispatchers.IO.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * This holds the default OrdersTotal() until the fetch hands a value to the onSuccess block.
     */
    private val uiState = MutableStateFlow(OrdersTotal())
    val uiStateFlow: Flow<OrdersTotal> = uiState
    val mutableEvents = MutableSharedFlow<Int>()
    val events: SharedFlow<Int> = mutableEvents

    val mutableCommands = MutableSharedFlow<Int>()
    val commands: SharedFlow<Int> = mutableCommands

    /**
     * This must stay below the scope and uiState declarations, because startLoading() launches at
     * once and uses both of them.
     */
    init {
        startLoading()
    }

    fun startLoading() {
        launch {
            dataSource.fetchOrderStats().onSuccess {
                uiState.value = it
                // Both follow-up jobs run in the loading coroutine's scope
                launch {
                    // The two jobs are siblings in the loading coroutine and share no ordering
                    // between them.
                    EmitPendingCountLambda(this@CheckoutViewModel, it)()
                }
                launch {
                    EmitCompletedCountLambda(this@CheckoutViewModel, it)()
                }
            }
        }
    }

}
