package app.orders3

import android.app.Activity
import android.content.Context
import app.core.resource.ShopPreferences
import app.di4.Event
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/**
 * The shop's milestones (first accepted order, first completed order, first payout). Each one is
 * unlocked once; unlocking it asks Play for the in-app review and hands the review info with the
 * milestone's [Origin] to [pairFlow], where the activity opens the congrats dialog.
 */
class OrderRepository(
    context: Context,
    private val orderSyncGateway: ShopPreferences
) {
    enum class Achievement(val origin: Origin) {
        FIRST_ORDER_ACCEPTED(Origin.FIRST_ORDER),
        FIRST_ORDER_COMPLETED(Origin.COMPLETED_FIRST_ORDER),
        FIRST_PAYOUT(Origin.FIRST_PAYOUT)
    }

    enum class Origin { FIRST_ORDER, FIRST_PAYOUT, COMPLETED_FIRST_ORDER }

    /** Play's review manager (where Play services can't run, a test puts the library's FakeReviewManager here). */
    var reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    /** The core module's one flow of review requests: the splash screen rebuilds this repository, the flow stays. */
    val pairFlow: MutableSharedFlow<Event<Pair<ReviewInfo, Origin>>> = GlobalContext.get().get(named("review_requests"))

    fun unlock(achievement: Achievement) {
        val key = "achievement_" + achievement.name.lowercase()
        val prefs = orderSyncGateway.preferences
        if (prefs.getBoolean(key, false)) return
        prefs.edit().putBoolean(key, true).apply()
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) pairFlow.tryEmit(Event(task.result to achievement.origin))
        }
    }

    fun requestReview(activity: Activity, reviewInfo: ReviewInfo): Task<Void> =
        reviewManager.launchReviewFlow(activity, reviewInfo)

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) {
        requestReview(activity, reviewInfo)
    }
}
