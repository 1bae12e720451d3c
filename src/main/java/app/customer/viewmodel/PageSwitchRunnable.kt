package app.customer.viewmodel

import androidx.viewpager2.widget.ViewPager2

/**
 * Moves the pager to the page of the given tab.
 */
internal class PageSwitchRunnable(
    private val viewPager: ViewPager2,
    private val tab: CustomerSortRepository.ProductTab,
) : Runnable {
    override fun run() {
        // The enum ordinal is the page index, so tab order must match page order.
        viewPager.setCurrentItem(tab.ordinal)
    }
}
