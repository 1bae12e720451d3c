package app.extensions

import app.delivery.state.IntegrationRepository
import app.extensions.model.Extension
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExtensionListFlow(
    val flow: IntegrationRepository.DisconnectedFlow,
    val viewModel: ExtensionExploreViewModel
) : Flow<List<Extension>> {

    /**
     * Each upstream emission becomes one list of Extension in the same order; nothing is filtered
     * or merged.
     */
    override suspend fun collect(collector: FlowCollector<List<Extension>>) {
        flow.collect(ExtensionListCollector(collector, viewModel))
    }

}
