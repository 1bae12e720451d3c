/*
 * Bound function behind the export button: it runs the export only when the view model allows it
 * and the stored address passes the e-mail check; otherwise the click does nothing.
 */
package export

import androidx.lifecycle.viewModelScope
import app.base.ViewUtils
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ExportFunction(viewModel: ExportViewModel) : FunctionReferenceImpl(0, viewModel, ExportViewModel::class.java, "export", "export()V", 0),
    () -> Any?
{
    override fun invoke() {
        val viewModel = receiver as ExportViewModel
        val dateRange = viewModel.dateRange.value
        val contactEmail = viewModel.contactEmailView.value
        if (viewModel.canExport.value == true && contactEmail != null && ViewUtils.isValidEmail(contactEmail)) {
            // The job runs in the view model's scope, so it outlives the view, for example across
            // a configuration change.
            viewModel.viewModelScope.launch {
                ExportJob(
                    viewModel = viewModel,
                    target = dateRange,
                    exportType = contactEmail,
                ).execute()
            }
        }
    }
}
