/*
 * Holds a flow that turns the repository's disconnected extensions into screen models as each list
 * arrives.
 */
package app.extensions

import app.base.AppViewModel
import app.delivery.state.IntegrationRepository

class ExtensionExploreViewModel(integrationRepository: IntegrationRepository) : AppViewModel() {

    val extensionsFlow =
        ExtensionListFlow(integrationRepository.disconnectedFlow, this)
}
