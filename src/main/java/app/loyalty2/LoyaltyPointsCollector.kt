package app.loyalty2

import app.base.inputText
import app.base.setInputText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LoyaltyPointsCollector(private val flow: Flow<Double>, private val viewModel: LoyaltyAdjustDialog) {
    suspend fun collect() {
        // Zero or negative points leave the field empty instead of showing "0.0"; collectLatest
        // drops an update still running when a newer value arrives. A field that already holds the
        // value (the user typed it) is left as typed, with its cursor.
        flow.collectLatest { value ->
            viewModel.binding.tilPoints.run { if ((inputText().toDoubleOrNull() ?: 0.0) != value) setInputText(if (value > 0.0) "$value" else "") }
        }
    }

}
