/*
 * Turns the repository's stream of the current Extension into screen state: connection and active
 * flags, a button label and color, a status text and an auto-publish toggle. deviceStatus is the
 * single upstream flow, and every other property is derived from it. Each derived flow is a small
 * private Flow and FlowCollector pair that maps each upstream value one-to-one. Labels and colors
 * are looked up through the inherited authRepository when a value is emitted. The init block
 * collects deviceStatus in viewModelScope so autoPublish follows the extension's data.
 */
package app.bind

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.delivery.state.IntegrationRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Extension
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ConnectionViewModel(
    val deviceRepository: IntegrationRepository
) : AppViewModel() {
    /**
     * Starts as null until the repository emits; the derived flows below turn that null into false
     * or keep it as null.
     */
    val deviceStatus: StateFlow<Extension?> = deviceRepository
        .productReviewFlow
        .toStateFlow(null)

    /**
     * Unlike connected, null passes through unchanged, so a consumer can tell "no extension yet"
     * from "not connected"; this stays a cold flow rather than a StateFlow.
     */
    val nullableConnection = deviceStatus
        .asNullableConnectionFlow()

    /**
     * A null extension gives false, so this always has a concrete Boolean.
     */
    val connected = deviceStatus
        .asConnectionFlow()
        .toStateFlow(false)

    /**
     * Derived from connected, so the label changes only when the connection flag does.
     */
    val buttonText = connected
        .asButtonTextFlow(this)

    val buttonColor = connected
        .asButtonColorFlow(this)

    val active = deviceStatus
        .asActiveFlow()
        .toStateFlow(false)

    val statusText = active
        .asStatusTextFlow(this)

    /**
     * Public and mutable, so callers can set it, but every new deviceStatus value overwrites it
     * through the init collector.
     */
    val autoPublish = MutableStateFlow(false)

    init {
        // Mirrors the "is_auto_publish" flag of the extension's data into autoPublish.
        viewModelScope.launch {
            deviceStatus.collect {
                // Only a Boolean true turns it on; a missing key, null data or a null extension
                // all give false.
                autoPublish.value = it?.data?.get("is_auto_publish") == true
            }
        }
    }

    private fun Flow<Extension?>.asNullableConnectionFlow() : Flow<Boolean?>  {
        return NullableConnectionFlow(this)
    }

    /**
     * Each collect call wraps the collector in a fresh NullableConnectionCollector, so separate
     * collectors share no state.
     */
    private class NullableConnectionFlow(private val source: Flow<Extension?>) :
        Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            source.collect(NullableConnectionCollector(collector))
        }
    }

    private class NullableConnectionCollector(private val collector: FlowCollector<Boolean?>) :
        FlowCollector<Extension?> {
        override suspend fun emit(value: Extension?) {
            // Forwards isConnected, or null when there is no extension.
            collector.emit(value?.isConnected)
        }
    }
    private fun Flow<Extension?>.asConnectionFlow(): Flow<Boolean> {
        return ConnectionFlow(this)
    }

    private class ConnectionFlow(private val source: Flow<Extension?>) :
        Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ConnectionCollector(collector))
        }
    }

    private class ConnectionCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<Extension?> {
        override suspend fun emit(value: Extension?) {
            // The elvis fallback keeps the output non-null, for example null → false.
            collector.emit(value?.isConnected ?: false)
        }
    }

    private fun Flow<Boolean>.asButtonTextFlow(viewModel: ConnectionViewModel): Flow<String> {
        return ButtonTextFlow(this, viewModel)
    }

    private class ButtonTextFlow(private val source: Flow<Boolean>, private val viewModel: ConnectionViewModel) :
        Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(ButtonTextCollector(collector, viewModel))
        }
    }

    private class ButtonTextCollector(private val collector: FlowCollector<String>, private val viewModel: ConnectionViewModel) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Connected shows the action_save label; not connected shows the connect label.
            val resId = if(value)
                R.string.action_save
            else
                R.string.connect
            // The string is resolved on every emission, in the collecting coroutine.
            collector.emit(viewModel.authRepository.getString(resId))
        }
    }

    private fun Flow<Boolean>.asButtonColorFlow(viewModel: ConnectionViewModel): Flow<Int> {
        return ButtonColorFlow(this, viewModel)
    }

    private class ButtonColorFlow(private val source: Flow<Boolean>, private val viewModel: ConnectionViewModel) :
        Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(ButtonColorCollector(collector, viewModel))
        }
    }

    private class ButtonColorCollector(private val collector: FlowCollector<Int>, private val viewModel: ConnectionViewModel) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Connected uses button_background, otherwise black.
            val resId = if(value)
                R.color.button_background
            else
                R.color.black
            // Emits the resolved color value rather than the resource id.
            collector.emit(viewModel.authRepository.getColor(resId))
        }
    }

    private fun Flow<Extension?>.asActiveFlow() : Flow<Boolean>  {
        return ActiveFlow(this)
    }

    private class ActiveFlow(private val source: Flow<Extension?>) :
        Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ActiveCollector(collector))
        }
    }

    private class ActiveCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<Extension?> {
        override suspend fun emit(value: Extension?) {
            // Uses the same null-to-false rule as ConnectionCollector, but reads isActive.
            collector.emit(value?.isActive ?: false)
        }
    }

    private fun Flow<Boolean>.asStatusTextFlow(viewModel: ConnectionViewModel): Flow<String> {
        return StatusTextFlow(this, viewModel)
    }

    private class StatusTextFlow(private val source: Flow<Boolean>, private val viewModel: ConnectionViewModel) :
        Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(StatusTextCollector(collector, viewModel))
        }
    }

    private class StatusTextCollector(private val collector: FlowCollector<String>, private val viewModel: ConnectionViewModel) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Active maps to status_enabled, inactive to status_disabled; the string is looked up
            // per emission.
            val resId = if(value)
                R.string.status_enabled
            else
                R.string.status_disabled
            collector.emit(viewModel.authRepository.getString(resId))
        }
    }
}
