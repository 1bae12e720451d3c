package app.cart

import api.ApiService
import com.garmevia.dralarix.data.model.Instruction
import app.di4.Event
import app.di4.onSuccess
import app.di4.Outcome
import app.core.parse.ErrorParser
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.core.resource.ResourceProvider
import util.StringUtils
import retrofit2.HttpException

class TableStatusRepository(
    private val resources: ResourceProvider,
    private val api: ApiService,
    private val context: CoroutineContext
) {

    /**
     * Starts with empty content, so activeFlow first emits false and updateActive fetches before
     * toggling.
     */
    private val state = MutableStateFlow<Event<Instruction?>>(Event(null))

    val stateFlow: MutableStateFlow<Event<Instruction?>> = state

    val activeFlow: ActiveStateFlow = ActiveStateFlow(state)

    /** The context the repository's calls run in (TableStatusRequest runs there). */
    val dispatcher: CoroutineContext get() = context

    suspend fun updateActive(active: Boolean) {
        var itemAndInstruction = state.value.content

        // With nothing held yet, the item is fetched first; it is used only if onSuccess runs the
        // block with the result.
        if (itemAndInstruction == null) {
            withContext(context) { fetchItemAndEmit() }.onSuccess { itemAndInstruction = it }
        }

        // Only items that carry a non-blank instruction can be toggled
        val item = itemAndInstruction
        val instruction = item?.instruction
        if (item != null
            && instruction != null
            && !StringUtils.isBlank(instruction)
            && item.isActive != active
        ) {
            val updated = item.copy(isActive = active)
            withContext(context) { updateItemAndEmit(updated) }
        }
    }

    /** Loads the pickup rate and publishes it; a failure comes back as the mapped error. */
    internal suspend fun fetchItemAndEmit(): Outcome<Instruction> = try {
        val item = api.getPickupRate()
        state.emit(Event(item))
        Outcome.Success(item)
    } catch (e: Exception) {
        Outcome.Error(ErrorParser.toErrorState(e))
    }

    /** Deletes the pickup rate and publishes that none is held; a failure comes back as the mapped error. */
    suspend fun deletePickup(): Outcome<Unit> = try {
        val response = api.deletePickupRate()
        if (!response.isSuccessful) throw HttpException(response)
        state.emit(Event(null))
        Outcome.Success(Unit)
    } catch (e: Exception) {
        Outcome.Error(ErrorParser.toErrorState(e))
    }

    /** Saves [item] as the pickup rate and publishes what the server returns. */
    internal suspend fun updateItemAndEmit(item: Instruction): Outcome<Instruction> = try {
        val saved = api.createPickupRate(item)
        state.emit(Event(saved))
        Outcome.Success(saved)
    } catch (e: Exception) {
        Outcome.Error(ErrorParser.toErrorState(e))
    }
}
