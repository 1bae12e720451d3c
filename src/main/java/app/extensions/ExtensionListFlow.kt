/*
 * Adapts the upstream data-extension flow into a flow of screen models, and does no work until it
 * is collected.
 */
package app.extensions

import app.delivery.state.IntegrationRepository
import app.extensions.model.Extension
import com.garmevia.dralarix.data.model.Extension as DataExtension
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExtensionListFlow(
    val flow: Flow<List<DataExtension>>,
    val viewModel: ExtensionExploreViewModel
) : Flow<List<Extension>> {

    override suspend fun collect(collector: FlowCollector<List<Extension>>) {
        // Each collect subscribes to the upstream again, using a new collector that wraps the
        // downstream one.
        flow.collect(ExtensionListCollector<List<DataExtension>>(collector, viewModel))
    }

}
