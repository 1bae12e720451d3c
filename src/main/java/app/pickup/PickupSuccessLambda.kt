/*
 * On success with an Instruction, it signals a reload through reloadEvent and asks the config
 * repository to refresh.
 */
package app.pickup

import app.di4.Event
import com.garmevia.dralarix.data.model.Instruction

class PickupSuccessLambda(private val viewModel: PaymentFilterViewModel) : Function1<Instruction, Unit> {
        override fun invoke(it: Instruction) {
            viewModel.reloadEvent.value = Event(true)
            viewModel.configRepository.refresh()
        }
}
