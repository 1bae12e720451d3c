/*
 * Turns the repository's googleAnalyticsFlow into screen state. connectionStatus holds the latest
 * extension record, and connected and active reduce it to booleans that are mapped to localized
 * labels. analyticsCode is the editable code field: init seeds it once from the stored settings,
 * and codeEnabled reports whether it is non-blank. Each derived flow is a small Flow class that
 * wraps the downstream collector in a FlowCollector, which transforms every emitted value. The
 * action classes read connected.value and analyticsCode.value and call repository directly.
 */
package extension

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.delivery.state.IntegrationRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Extension
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import util.StringUtils

class GoogleAnalyticsViewModel(
    val repository: IntegrationRepository
) : AppViewModel() {
    /**
     * Starts as null until the repository delivers a record, and every derived flow below treats
     * null as neither connected nor active.
     */
    val connectionStatus = repository.googleAnalyticsFlow.toStateFlow(null)
    /**
     * Kept as a state flow so its current value can be read synchronously, which
     * ToggleAnalyticsAction does to choose between connect and updateSetting.
     */
    val connected = ConnectedFlow(connectionStatus).toStateFlow(false)
    /**
     * Cold flow: each collector runs its own mapping, giving the update label when connected and
     * the connect label otherwise.
     */
    val connectionLabel: Flow<String> = ConnectionLabelFlow(connected, this)
    val active = ActiveFlow(connectionStatus).toStateFlow(false)
    val activeLabel: Flow<String> = ActiveLabelFlow(active, this)
    /**
     * Starts empty, and init overwrites it once the first record arrives, which also replaces any
     * text typed before then.
     */
    val analyticsCode = MutableStateFlow("")
    val codeEnabled: Flow<Boolean> = CodeEnabledFlow(analyticsCode)
    val descriptionText = MutableStateFlow(authRepository.getHtml(R.string.extension_google_analytics_desc))

    init {
        // Prefill the code field from the extension's stored settings
        viewModelScope.launch {
            // The code is read only once, when the first non-null status arrives. If it holds
            // no string under google_analytics_code, the field starts empty, and later status
            // updates never refill it.
            val status = connectionStatus.first { it != null }
            analyticsCode.value =
                (status?.data?.get("google_analytics_code") as? String).orEmpty()
        }
    }

    /**
     * Forwards every upstream record through ConnectedCollector with no deduplication, so repeated
     * records emit repeated booleans.
     */
    private class ConnectedFlow(private val flow: Flow<Extension?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(ConnectedCollector(collector))
        }
    }

    private class ConnectedCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<Extension?> {
        override suspend fun emit(value: Extension?) {
            // A null status, as before the first record, gives false, the same as a record whose
            // isConnected is false.
            collector.emit(value != null && value.isConnected)
        }
    }

    private class ConnectionLabelFlow(
        private val connected: Flow<Boolean>,
        private val viewModel: GoogleAnalyticsViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            connected.collect(ConnectionLabelCollector(collector, viewModel))
        }
    }

    private class ConnectionLabelCollector(
        private val collector: FlowCollector<String>,
        private val viewModel: GoogleAnalyticsViewModel
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            collector.emit(
                viewModel.authRepository.getString(
                    if (value) {
                        R.string.update
                    } else {
                        R.string.connect
                    }
                )
            )
        }
    }

    private class ActiveFlow(private val connectionStatus: Flow<Extension?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            connectionStatus.collect(ActiveCollector(collector))
        }
    }

    private class ActiveCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<Extension?> {
        override suspend fun emit(value: Extension?) {
            // Same shape as ConnectedCollector but reads isActive, so the active and connected
            // booleans are derived independently from the same record.
            collector.emit(value != null && value.isActive)
        }
    }

    private class ActiveLabelFlow(
        private val active: Flow<Boolean>,
        private val viewModel: GoogleAnalyticsViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            active.collect(ActiveLabelCollector(collector, viewModel))
        }
    }

    private class ActiveLabelCollector(
        private val collector: FlowCollector<String>,
        private val viewModel: GoogleAnalyticsViewModel
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            collector.emit(
                viewModel.authRepository.getString(
                    if (value) {
                        R.string.status_enabled
                    } else {
                        R.string.status_disabled
                    }
                )
            )
        }
    }

    private class CodeEnabledFlow(private val analyticsCode: Flow<String>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            analyticsCode.collect(CodeEnabledCollector(collector))
        }
    }

    private class CodeEnabledCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Emits the negation of StringUtils.isBlank for each value analyticsCode delivers.
            collector.emit(!StringUtils.isBlank(value))
        }
    }
}
