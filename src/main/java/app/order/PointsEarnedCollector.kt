/*
 * Shows each emitted points string in the points-earned text and toggles that row's visibility to
 * match.
 */
package app.order

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import util.StringUtils

class PointsEarnedCollector(
    private val pointsFlow: Flow<String>,
    private val rewardFragment: OrderDetailFragment
) {
    suspend fun collectPoints() {
        pointsFlow.collectLatest { pointsWon ->
            rewardFragment.binding.tvPointsEarned.setText(pointsWon)
            // A blank value, such as "  ", hides the whole row; any other value shows it.
            rewardFragment.binding.llPointsEarned.setVisibility(if (!StringUtils.isBlank(pointsWon)) View.VISIBLE else View.GONE)
        }
    }
}
