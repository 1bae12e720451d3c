/*
 * Delegates to the view model's loadExport, suspending until it returns.
 */
package export

class ReloadJob(private val viewModel: ExportViewModel) {
    suspend fun execute() {
        viewModel.loadExport()
    }
}
