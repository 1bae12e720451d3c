package app.reviewfilter

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Review.ReviewStatus
import app.base.AppViewModel
import app.reviews.filter.ReviewFilterRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ReviewFilterViewModel(private val filterStore: ReviewFilterRepository):AppViewModel() {
    /**
     * Seeded once from the repository's current value; edits go back to filterStore only through
     * applyFilter.
     */
    val filterState = MutableStateFlow(filterStore.filtersState.value)


    /**
     * Lists every ReviewStatus in enum order and matches selection by status.toString(), so stored
     * statuses must be those strings.
     */
    val statusOptions: StateFlow<List<FilterItem<String>>> = filterState.map { it.statuses }
        .distinctUntilChanged()
        .map { statuses ->
        ReviewStatus.values().map { status ->
            FilterItem(label = authRepository.getString(status.getLabel()),
                value = status.toString(),
                isSelected = statuses.contains(status.toString())
                )
        }
    }.toStateFlow(emptyList())

    /**
     * Ratings are always the fixed range 1..5.
     */
    val ratingOptions: StateFlow<List<FilterItem<Int>>> = filterState.map { it.ratings }
        .distinctUntilChanged()
        .map { ratings ->
            (1..5).map { rating ->
                FilterItem(label = authRepository.getString(R.string.review_filter_rating_n_star, rating),
                    value = rating,
                    isSelected = ratings.contains(rating)
                )
            }
        }.toStateFlow(emptyList())

    /**
     * A null period selects "all time". Unlike the other lists, this one starts as null, so
     * collectors must handle null.
     */
    val dateOptions = filterState.map { it.period }
        .distinctUntilChanged()
        .map { period ->
            listOf(
                R.string.order_date_all_time to null,
                R.string.order_date_today to "today",
                R.string.order_date_last_7d to "week",
                R.string.order_date_last_30d to "month"
            ).map { (label, value) ->
                FilterItem(label = authRepository.getString(label),
                    value = value,
                    isSelected = period == value
                )
            }
        }.toStateFlow(null)

    /**
     * Saves the edited filter, which the review list then applies. The dialog closes at once and
     * this view model with it, so the save runs in the app's scope (as the stored filter is shared).
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun applyFilter() {
        kotlinx.coroutines.GlobalScope.launch { filterStore.saveFilter(filterState.value) }
    }
}
