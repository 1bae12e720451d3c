/*
 * Reads extras from an incoming Intent and routes the user. A "code" extra selects order
 * navigation or the email verification sheet, and a separate "deeplink" extra is opened through
 * the activity's view model. Order navigation is wrapped in a UriNavigator and runs only after
 * waitForFragment finds the main fragment, inside the view model's coroutine scope. The two extras
 * are checked independently, so an intent carrying both triggers both actions.
 */
package app.di

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.verifyemail.VerifyEmailBottomSheet
import com.garmevia.dralarix.AppActivity
import kotlinx.coroutines.launch

class DeepLinkHandler(
    private val intent: Intent,
    private val activity: AppActivity
) : () -> Unit {

    override operator fun invoke() {
        // Codes that match no branch fall through the when and do nothing.
        intent.getStringExtra("code")?.let { code ->
            when (code) {
                "NEW_ORDER", "SAME_DAY_DELIVERY", "ORDER_UPDATE", "CANCEL_ORDER" -> {
                    val orderId = intent.getStringExtra("order_id")?.toLong() ?: 0L
                    val uri = Uri.parse("dralarix://orders?id=$orderId")
                    val navigator = UriNavigator(activity, uri)
                    activity.viewModel.viewModelScope.launch {
                        activity.waitForFragment(navigator)
                    }
                }
                "PENDING_ORDERS" -> {
                    val uri = Uri.parse("dralarix://orders/pending")
                    val navigator = UriNavigator(activity, uri)
                    activity.viewModel.viewModelScope.launch {
                        activity.waitForFragment(navigator)
                    }
                }
                "CONFIRM_EMAIL" -> {
                    VerifyEmailBottomSheet().show(
                        activity.supportFragmentManager,
                        "dialog_verify_email"
                    )
                }
            }
        }
        intent.getStringExtra("deeplink")?.let {
            // Blank deeplink strings are skipped; unlike the order codes, this URI opens without
            // waiting for the main fragment.
            if (!it.isBlank()) {
                val uri = Uri.parse(it)
                activity.viewModel.let { vm ->
                    vm.viewModelScope.launch {
                        vm.openUri(uri)
                    }
                }
            }
        }
    }
}
