/*
 * Turns the repository's Meta Pixel extension into screen state for the view. The connection flow
 * feeds ConnectedFlow and ActiveFlow, which map each Extension to a Boolean and treat null as
 * false. Those Booleans feed the two status-text flows, which look up localized strings. pixelId
 * is an editable field that init fills once from the extension's data map, and pixelIdValid tracks
 * whether it is non-blank.
 */
package app.pixel

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.delivery.state.IntegrationRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Extension
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import util.StringUtils

class MetaPixelViewModel(
    val repository: IntegrationRepository
) : AppViewModel() {

    /**
     * The description texts are looked up once, when the view model is built, through
     * authRepository, which this class does not declare itself.
     */
    val descriptionOne = MutableStateFlow(
        authRepository.getString(R.string.meta_pixel_desc_1)
    )

    val descriptionTwo = MutableStateFlow(
        authRepository.getString(R.string.meta_pixel_desc_2)
    )

    val descriptionThree = MutableStateFlow(
        authRepository.getString(R.string.meta_pixel_desc_3)
    )
    /**
     * The null passed to toStateFlow stands for no extension yet, and every flow derived from it
     * below reads that as false.
     */
    val connection: StateFlow<Extension?> = repository.metaPixelFlow
        .toStateFlow(null)

    val isConnected: StateFlow<Boolean> = ConnectedFlow(connection)
        .toStateFlow(false)

    /**
     * This is a cold flow, so the lookup runs for each collector and each isConnected emission:
     * false gives R.string.connect and true gives R.string.update.
     */
    val statusText: Flow<String> = UpdateStatusFlow(isConnected, this)

    val isActive: StateFlow<Boolean> = ActiveFlow(connection)
        .toStateFlow(false)

    val activeStatusText: Flow<String> = EnabledStatusFlow(isActive, this)

    /**
     * It starts empty, and this class writes it only in init, once the first non-null connection
     * arrives.
     */
    val pixelId: MutableStateFlow<String> = MutableStateFlow("")

    val pixelIdValid: Flow<Boolean> = PixelIdValidFlow(pixelId)

    init {
        viewModelScope.launch {
            // Takes the saved id from the first loaded connection; later emissions keep the user's edits.
            val extension = connection.filterNotNull().first()
            // A missing key or a value that is not a String, such as a number, falls back to "",
            // so the id field starts empty.
            pixelId.value = extension.data["meta_pixel_id"] as? String ?: ""
        }
    }

    /**
     * Each Extension emission becomes its isConnected flag, and a null extension emits false.
     */
    private class ConnectedFlow(
        private val source: StateFlow<Extension?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ConnectedCollector(collector))
        }

        private class ConnectedCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Extension?> {
            override suspend fun emit(value: Extension?) {
                collector.emit(value?.isConnected == true)
            }
        }
    }

    /**
     * It keeps the view model only to reach authRepository when each value is emitted.
     */
    private class UpdateStatusFlow(
        private val source: Flow<Boolean>,
        private val viewModel: MetaPixelViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(UpdateStatusCollector(collector, viewModel))
        }

        private class UpdateStatusCollector(
            private val collector: FlowCollector<String>,
            private val viewModel: MetaPixelViewModel
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                collector.emit(
                    viewModel.authRepository.getString(
                        if (value) R.string.update else R.string.connect
                    )
                )
            }
        }
    }

    private class ActiveFlow(
        private val source: StateFlow<Extension?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ActiveCollector(collector))
        }

        private class ActiveCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Extension?> {
            override suspend fun emit(value: Extension?) {
                // This follows the same null-as-false rule as ConnectedFlow, but reads isActive
                // instead.
                collector.emit(value?.isActive == true)
            }
        }
    }

    private class EnabledStatusFlow(
        private val source: Flow<Boolean>,
        private val viewModel: MetaPixelViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(EnabledStatusCollector(collector, viewModel))
        }

        private class EnabledStatusCollector(
            private val collector: FlowCollector<String>,
            private val viewModel: MetaPixelViewModel,
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // true selects R.string.status_enabled and false selects R.string.status_disabled,
                // with the string looked up again on every emission.
                collector.emit(
                    viewModel.authRepository.getString(
                        if (value) R.string.status_enabled else R.string.status_disabled
                    )
                )
            }
        }
    }

    private class PixelIdValidFlow(
        private val source: Flow<String>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(PixelIdValidCollector(collector))
        }

        private class PixelIdValidCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // This is recomputed on every pixelId change, and validity is the negation of
                // StringUtils.isBlank for the current text.
                collector.emit(!StringUtils.isBlank(value))
            }
        }
    }
}
