package app.customer.ui

import al.g0_2
import android.view.View
import app.base.ViewUtils
import kv.b_2

class ShareClickListener(
    private val fragment: CustomerListFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The share text is resolved from the root scope of the global Koin application.
        val qualifier = b_2("shop_share_text")
        // Throws IllegalStateException if Koin was not started.
        val koinApplication = g0_2.b ?: error("KoinApplication has not been started")
        // The resolved value is cast to String, so shop_share_text must be bound as one.
        ViewUtils.share(
            fragment,
            koinApplication.a.b.a(null, String::class, qualifier) as String
        )
    }
}
