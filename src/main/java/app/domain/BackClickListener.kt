/*
 * Forwards a toolbar navigation click to the view model's clearData.
 */
package app.domain

import android.view.View

internal class BackClickListener(
    private val owner: DomainSummaryFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.viewModel.clearData()
    }
}
