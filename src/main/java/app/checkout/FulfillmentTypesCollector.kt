/*
 * Writes each emitted string into the fulfillment types field; the call suspends until the flow
 * completes.
 */
package app.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.base.setInputText

suspend fun FulfillmentTypesCollector(fulfillmentTypes: Flow<String>, form: TaxFormFragment) =
    fulfillmentTypes.collectLatest {
        form.binding.fulfillmentTypes.setInputText(it)
    }
