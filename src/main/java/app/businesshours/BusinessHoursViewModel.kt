/*
 * Keeps a store's weekly business hours for editing and publishes them as a display list that ends
 * with a follow-hours footer. Creation fetches the follow flag, then the saved hours. The private
 * businessHours list is the working copy: it is seeded from the first hours published, edited by
 * updateDay, then converted to BusinessDay values and saved by initBusinessHours.
 */
package app.businesshours

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.AppViewModel
import app.base.asMutable
import app.businesshours.model.toBusinessHour
import app.businesshours.model.toUiItem
import java.time.DayOfWeek
import app.businesshours.model.HoursUiItem
import app.delivery4.StoreRepository
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.BusinessDay
import kotlinx.coroutines.launch

class BusinessHoursViewModel(val repository: StoreRepository) : AppViewModel() {
    var isFollowing = false

    val businessHoursLiveData = MutableLiveData<ArrayList<HoursUiItem>>()
    private val businessHours = ArrayList<HoursUiItem.BusinessHourUI>()
    private val defaultBusinessHours = ArrayList<HoursUiItem.BusinessHourUI>()

    init {
        // One 09:00-18:00 entry per day of the week, used when the store has no hours yet
        for (i in 0 until 7) {
            // Index i maps to DayOfWeek.values()[i], so i = 0 gives weekday 0 named MONDAY and i =
            // 6 gives weekday 6 named SUNDAY.
            defaultBusinessHours.add(HoursUiItem.BusinessHourUI(i.toLong(), i, DayOfWeek.values()[i].toString(), "09:00:00", "18:00:00", false, false))
        }

        // The follow status loads first because these suspend calls run in sequence, and the
        // footer built in updateBusinessHours copies isFollowing at that moment.
        viewModelScope.launch {
            loadFollowingStatus()
            loadBusinessHours()
        }
    }

    private suspend fun loadBusinessHours() {
        repository.getStoreList()
            .onSuccess {
                val list = ArrayList<HoursUiItem.BusinessHourUI>()
                it.forEach {
                    list.add(it.toUiItem())
                }
                updateBusinessHours(list)
            }
    }

    private suspend fun loadFollowingStatus() {
        repository.fetchStore()
            .onSuccess {
                isFollowing = it.isFollowingBusinessHours
            }
    }

    /**
     * Null or empty input shows the default week. In either branch businessHours is filled only
     * while it is still empty, so edits made through updateDay are not replaced by later calls.
     */
    fun updateBusinessHours(hours: ArrayList<HoursUiItem.BusinessHourUI>?) {
        val followHours = HoursUiItem.FollowHoursFooter(isFollowing)
        val list = ArrayList<HoursUiItem>()
        val liveData = businessHoursLiveData.asMutable()
        if (hours.isNullOrEmpty()) {
            if (businessHours.isEmpty()) {
                businessHours += defaultBusinessHours
            }

            list += defaultBusinessHours
            list.add(followHours)
        } else {
            if (businessHours.isEmpty()) {
                businessHours += hours
            }
            list += hours
            list.add(followHours)
        }

        liveData.value = list
        liveData.value = liveData.value
    }

    /** Puts the day edited in the hours dialog in place of the one it was opened for, so the save sends it. */
    fun updateDay(day: HoursUiItem.BusinessHourUI) {
        // Days are matched by weekday. An unknown weekday leaves the working list unchanged, but
        // the list is still republished.
        val index = businessHours.indexOfFirst { it.weekday == day.weekday }
        if (index >= 0) businessHours[index] = day
        updateBusinessHours(ArrayList(businessHours))
    }

    fun initBusinessHours() {
        viewModelScope.launch {
            startLoading()
            // A failure here posts an error, but the schedule save below still runs.
            repository.setFollowBusinessHours(isFollowing).onFailure {
                postError(it.message)
            }
            val list = ArrayList<BusinessDay>()
            // This is the same list, not a copy, so the edits from updateDay are what gets saved.
            val hours = businessHours
            hours.forEach {
                list.add(it.toBusinessHour())
            }

            repository.saveSchedule(list)
                .onSuccess {
                    Analytics.track(AnalyticsEvent.BUSINESS_HOURS_UPDATED, emptyMap())
                    clearData()
                }
                .onFailure { postError(it.message) }
            stopLoading()
        }
    }
}
