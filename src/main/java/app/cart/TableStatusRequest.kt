package app.cart

import app.di4.Outcome
import com.garmevia.dralarix.data.model.Instruction
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the pickup rate (its instruction) through [repository] and publishes it, as the pickup
 * deep link does before it hands the instruction to the delivery screen.
 */
class TableStatusRequest(
    private val repository: TableStatusRepository
) : suspend (CoroutineScope) -> Outcome<Instruction?> {

    override suspend fun invoke(scope: CoroutineScope): Outcome<Instruction?> = repository.fetchItemAndEmit()
}
