/*
 * Writes each string the flow emits into the contact dialog's date text view.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

    suspend fun collectTitleFlow(
        flow: Flow<String>,
        dialog: ContactDialogFragment
    ) = flow.collectLatest { text ->
        dialog.binding57.dateText.text = text
    }
