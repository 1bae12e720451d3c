/*
 * Exposes the repository's store state as a flow of description strings for the description
 * editor.
 */
package app.account.description

import app.base.AppViewModel
import app.delivery4.StoreRepository
import com.garmevia.dralarix.data.model.Merchant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountDescriptionViewModel(

    internal val repository: StoreRepository

) : AppViewModel() {

    internal val descriptionFlow = repository.storeState
    internal val descriptionStates = DescriptionFlowMapper(descriptionFlow)

    internal class DescriptionFlowMapper(

        private val source: Flow<Merchant?>

    ) : Flow<String> {

        // Each collect subscribes to the source again and emits one string per merchant, empty
        // when the merchant or its description is null.
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect {
                collector.emit(
                    it?.description ?: ""
                )
            }
        }
    }
}
