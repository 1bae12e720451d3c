package app.shop

import android.view.View.GONE
import android.view.View.VISIBLE
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DomainStateCollector(
    private val flow: Flow<StoreLinkState>,
    private val fragment: HomeFragment
) {
    suspend fun collect() {
        // collectLatest drops work for an older StoreLinkState when a newer one arrives, so the views
        // reflect only the latest emission.
        flow.collectLatest { domain ->
            val visibility = if (domain.hasProPlan) GONE else VISIBLE
            val resId = if (domain.hasProPlan) R.string.get_a_free_domain
            else R.string.get_a_free_domain_on
            fragment.binding.apply {
                shopUrl.text = domain.shopLink.removePrefix("https://")
                containerGetDomain.visibility = if (domain.canChangeDomain) VISIBLE else GONE
                ivProGetDomain.visibility = visibility
                tvProGetDomain.text = fragment.getString(resId)
            }
        }
    }
}
