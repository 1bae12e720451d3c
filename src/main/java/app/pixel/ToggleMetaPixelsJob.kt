/*
 * Switches the current connection's active flag to the requested value through the repository.
 */
package app.pixel

class ToggleMetaPixelsJob(
    private val viewModel: MetaPixelViewModel,
    private val enabled: Boolean
) {
    suspend fun run() {
        // No repository call when the flag already matches.
        if (viewModel.isActive.value == enabled) return

        val connection = viewModel.connection.value ?: return
        viewModel.repository.setActive(connection.id, enabled)
    }
}
