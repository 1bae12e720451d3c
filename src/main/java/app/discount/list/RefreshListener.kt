package app.discount.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.intercom.android.sdk.activities.IntercomSheetActivity
import results.ActivityResult
import results.ActivityResultCallback

// Serves both the discount list's pull-to-refresh and the Intercom sheet's activity result.
class RefreshListener(
    private val target: Any
) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {

    /**
     * Here target must be an IntercomSheetActivity, or the cast throws ClassCastException.
     */
    override fun onActivityResult(result: ActivityResult) {
        IntercomSheetActivity.j(target as IntercomSheetActivity, result)
    }

    /**
     * Here target must be a DiscountListFragment, or the cast throws.
     */
    override fun onRefresh() {
        (target as DiscountListFragment).viewModel.showProgress()
    }

}
