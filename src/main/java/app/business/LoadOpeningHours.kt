/*
 * Fetches the store's day list and, only on success, posts one summary string to the view model's
 * dialog events. Each day becomes a two-character weekday label, a colon, then the closed text,
 * the all-day text or its formatted hours.
 */
package app.business

import app.base.asMutable
import app.di4.onSuccess
import com.garmevia.dralarix.R

class LoadOpeningHours(val viewModel: BusinessViewModel) {
    suspend fun load() {
        viewModel.storeRepository.getStoreList().onSuccess { days ->
            viewModel.dialogEvents.asMutable().value = (
                buildString {
                    days.forEach {
                        // Short weekday label, e.g. two letters
                        append(it.weekdayDisplay.take(2))
                        append(": ")
                        append(
                            if (it.isClosed) viewModel.authRepository.getString(R.string.closed)
                            else if (it.isAllDay) viewModel.authRepository.getString(R.string.all_day)
                            else it.hoursFormatted
                        )
                        // The separator goes only between entries, giving the shape "Mo: …, Tu: …"
                        // with no trailing comma.
                        if (it != days.last()) {
                            append(", ")
                        }
                    }
                }
            )
        }
    }
}
