/*
 * Forwards tab changes to the view model as a one-based position and ignores reselection.
 */
package app.shop

import com.google.android.material.tabs.TabLayout

class BusinessTabSelectionListener(private val fragment: HomeFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Both callbacks report, so a tab switch calls onMarkSet for the old and the new tab; tab
        // 0 gives 1.
        fragment.viewModel.onMarkSet(tab.position + 1)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.viewModel.onMarkSet(tab.position + 1)
    }
}
