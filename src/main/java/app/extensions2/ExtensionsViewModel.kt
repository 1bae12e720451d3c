/*
 * Exposes the extension list, an enabled flag and a loading flag to a screen, all driven by the
 * repository's integration flows. Connected integrations are mapped to UI Extension models through
 * a custom Flow and collector pair, and disconnected integrations are reduced to a Boolean. These
 * two derived flows are then combined into two more flags. On construction, init runs a single
 * fetch and sets the loading flag around it.
 */
package app.extensions2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.asMutable
import app.delivery.state.IntegrationRepository
import app.extensions.model.Extension
import app.di4.onFailure
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Extension as IntegrationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ExtensionsViewModel(val repository: IntegrationRepository) : AppViewModel() {

    val statusLiveData = MutableLiveData<Boolean>()

    /**
     * This flow is cold, so each collector starts its own collection of repository.connectedFlow
     * and receives a newly mapped list for every upstream emission.
     */
    val extensionsFlow = ExtensionsFlowMapper(repository.connectedFlow)
    /**
     * This is true whenever the repository's disconnected list is non-empty.
     */
    val enabledFlow = ExtensionsEnabledFlowMapper(repository.disconnectedFlow).toStateFlow(false)

    /**
     * Emits true only when the enabled flag is true and the mapped list is empty; for example, one
     * disconnected and zero connected integrations gives true. It re-emits whenever either source
     * changes.
     */
    val hasExtensionsFlow = combine(enabledFlow, extensionsFlow) { t1, t2 ->
        t1 && t2.isEmpty()
    }

    /**
     * Uses the same inputs as hasExtensionsFlow with the list test inverted, so at most one of the
     * two flags is true for any pair of values.
     */
    val showEmptyFlow = combine(enabledFlow, extensionsFlow) { t1, t2 ->
        t1 && t2.isNotEmpty()
    }

    init {
        // Runs once per view model instance, and the loading flag stays true while the fetch is
        // suspended.
        viewModelScope.launch {
            statusLiveData.asMutable().value = true
            repository.fetchIntegrations()
                .onFailure { postError(it.message) }
            statusLiveData.asMutable().value = false
        }
    }

    class ExtensionsFlowMapper(
        private val source: Flow<List<IntegrationModel>>
    ) : Flow<List<Extension>> {

        override suspend fun collect(collector: FlowCollector<List<Extension>>) {
            source.collect(ExtensionsListCollector(collector))
        }

        class ExtensionsListCollector(
            private val downstream: FlowCollector<List<Extension>>
        ) : FlowCollector<List<IntegrationModel>> {

            override suspend fun emit(value: List<IntegrationModel>) {
                val extensions = value.map {
                    // The raw name must match exactly, so any other name, including a differently
                    // cased one, maps to UNKNOWN with the generic icon.
                    val pair = when (it.name) {
                        "GOOGLE_ANALYTICS" ->
                            Extension.ExtensionType.GOOGLE_ANALYTICS to R.drawable.ic_extension_ga
                        "META_PIXELS" ->
                            Extension.ExtensionType.META_PIXEL to R.drawable.ic_extension_meta_pixel
                        "PRODUCT_REVIEW" ->
                            Extension.ExtensionType.PRODUCT_REVIEW to R.drawable.ic_extension_product_reviews
                        else ->
                            Extension.ExtensionType.UNKNOWN to R.drawable.ic_extension_unknown
                    }
                    // Id, display name and active state are copied from the integration, while the
                    // icon and type come from the pair chosen above.
                    Extension(
                        it.id,
                        pair.second,
                        it.displayName,
                        it.isActive,
                        "",
                        pair.first
                    )
                }
                // Emits one list downstream for each upstream list, keeping the same order and
                // size.
                downstream.emit(extensions)
            }

        }
    }

    class ExtensionsEnabledFlowMapper(
        private val source: Flow<List<IntegrationModel>>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ExtensionsEnabledCollector(collector))
        }

        class ExtensionsEnabledCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<List<IntegrationModel>> {

            override suspend fun emit(value: List<IntegrationModel>) {
                // An empty list gives false, and any non-empty list gives true.
                downstream.emit(!value.isEmpty())
            }
        }
    }

}
