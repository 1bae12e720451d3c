/*
 * Builds the account screen: each row gets a click handler built around this fragment, the version
 * row gets fixed text, and view model state drives row content and visibility. Flows are collected
 * in the view lifecycle scope with launchWhenStarted, so collection pauses below STARTED and ends
 * when the view is destroyed, while collectLatest drops work for a superseded value. Link events
 * from the view model open through an ACTION_VIEW intent, and an analytics event is recorded on
 * every view creation.
 */
package app.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import extensions.setOnClick
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentAccountBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class AccountFragment : BaseViewModelFragment(R.layout.fragment_account) {

    override val viewModel: AccountViewModel by viewModel()
    private val binding by ViewBindingDelegate(FragmentAccountBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            support.setOnClick(OpenAccountSupport(this@AccountFragment))
            guides.setOnClick(OpenHelpCenter(this@AccountFragment))
            settings.setOnClick(OpenPrimaryLink(this@AccountFragment))
            account.setOnClick(OpenSecondaryLink(this@AccountFragment))
            dralarixPro.setOnClick(ReloadAccount(this@AccountFragment))
            shareApp.setOnClick(ShareApp(this@AccountFragment))
            leaveAReview.setOnClick(RequestReview(this@AccountFragment))
            btnSubmitIdea.setOnClick(ShowFeedbackDialog(this@AccountFragment))
            team.setOnClick(OpenTertiaryLink(this@AccountFragment))
            logout.setOnClick(ShowLogoutDialog(this@AccountFragment))
            version.text = "Storefront v1.30.2"
        }

        val phoneFlow = viewModel.phoneFlow
        // The phone value becomes the account row's description and is replaced each time the flow
        // emits.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            phoneFlow.collectLatest { binding.account.setDescription(it) }
        }
        // The handler returns true, so the long press is consumed and no regular click follows it.
        binding.version.setOnLongClickListener(AccountLongClickListener(this))

        // Only a URL returned by getContentIfNotHandled is opened, and a null result opens
        // nothing.
        viewModel.label.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { url ->
                Uri.parse(url)?.let { link ->
                    val intent = Intent(Intent.ACTION_VIEW, link)
                    // If no app can view the link, startActivity throws ActivityNotFoundException.
                    startActivity(intent)
                }
            }
        }
        val dralarixProFlag = viewModel.dralarixProFlag
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dralarixProFlag.collectLatest { state ->
                binding.dralarixPro.isVisible = state
            }
        }
        val reviewAppFlag = viewModel.reviewAppFlag
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            reviewAppFlag.collectLatest { state ->
                binding.leaveAReview.isVisible = state
            }
        }
        val userAccessFlow = viewModel.userAccessFlow
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            userAccessFlow.collectLatest { state ->
                binding.team.isVisible = state
            }
        }

        // Runs with an empty property map each time the view is created, including on return from
        // the back stack.
        Analytics.track(AnalyticsEvent.seller_account_view, emptyMap())
    }
}
