package app.customer.ui

import org.koin.core.context.GlobalContext
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ViewUtils
import org.koin.core.qualifier.StringQualifier as b_2

class ShareClickListener(
    private val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The share text is resolved from the root scope of the global Koin application.
        val qualifier = b_2("shop_share_text")
        // Throws IllegalStateException if Koin was not started.
        val koinApplication = GlobalContext.getKoinApplicationOrNull() ?: error("KoinApplication has not been started")
        // Resolved as the String that shop_share_text is bound as.
        ViewUtils.share(
            fragment,
            koinApplication.koin.get<String>(qualifier)
        )
    }
}
