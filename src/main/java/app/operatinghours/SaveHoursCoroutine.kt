/*
 * Copies the edited flows onto the current hours and sends them to the repository, reporting the
 * result on success. A failure is shown either as the already-exists dialog or as a posted error
 * message.
 */
package app.operatinghours

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.core.error.HttpErrorException
import com.garmevia.dralarix.R
import org.json.JSONObject
import util.StringUtils

suspend fun OperatingHoursViewModel.saveHours() {
    val value = title.value
    // A blank title returns silently, with no request and no error.
    if (StringUtils.isBlank(value)) return

    val booth = operatingHours.copy(
        title = value,
        isActive = active.value,
        days = days.value
    )
    val result = repository.updateProduct(booth)
    result.onSuccess {
            // Reports the locally built copy when the repository returns null.
            productRepository.sendResult("edit_operating_hours", it ?: booth)
            clearData()
        }
    result.onFailure {
            // A "title" field in the error body means the title is already taken
            if(it is HttpErrorException&&runCatching{JSONObject(it.body).has("title")}.getOrDefault(false)){
                alreadyExistsDialog.value=Event(
                    Pair(authRepository.getString(R.string.operating_hours_already_exist_title),authRepository.getString(
                        R.string.operating_hours_already_exist_msg))
                )
            }else{
                postError(it.message)
            }
        }
}
