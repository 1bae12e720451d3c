/*
 * Shows the domain passed in the arguments, explains where the store now lives, and asks for
 * confirmation before connecting the domain. Koin builds the view model with that domain string as
 * its parameter. BackClickListener and ConfirmClickListener both work through this fragment's
 * viewModel.
 */
package app.domain

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import app.base.BaseViewModelFragment
import extensions.setOnClick as onClick
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentDomainSummaryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DomainSummaryFragment : BaseViewModelFragment(R.layout.fragment_domain_summary) {

    private val binding: FragmentDomainSummaryBinding by ViewBindingDelegate(FragmentDomainSummaryBinding::class.java, this)

    override val viewModel: DomainSummaryViewModel
            by viewModel {
                // Throws when the argument is missing, so the fragment must be created with
                // ARG_DOMAIN set before viewModel is first accessed.
                parametersOf(
                    arguments?.getString(FD.ARG_DOMAIN)
                        ?: throw NullPointerException("Domain value is null")
                )
            }

    companion object {
        private object FD {
            const val ARG_DOMAIN = "domain_arg"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        binding.tvDomainValue.text = viewModel.domain
        val storeInfoRepository = viewModel.storeInfoRepository
        val customDomains = storeInfoRepository.getCachedStore()?.customDomains ?: emptyList()
        val tvInfo = viewModel.authRepository.getString(R.string.domain_summary_description_2).format(
            if (customDomains.isNotEmpty()) customDomains.first()
            else storeInfoRepository.getCachedStore()?.storeUrl?.removePrefix("https://") ?: ""
        )
        // The formatted text is parsed as HTML so markup in the string resource is rendered.
        binding.tvInfo.text = HtmlCompat.fromHtml(tvInfo, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.btnConnect.onClick(::showConfirmationDialog)
    }

    private fun showConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.confirm_new_domain_title)
            .setMessage(R.string.confirm_new_domain_msg)
            .setPositiveButton(R.string.confirm_new_domain_btn, ConfirmClickListener(this))
            .setNegativeButton(R.string.close, null)
            .create().apply {
                show()

                // The dialog's buttons exist only after show(), so their all-caps styling is
                // turned off afterwards.
                getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
            }
    }

}
