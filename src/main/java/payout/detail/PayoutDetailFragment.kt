/*
 * Shows one payout's details: a Koin-provided view model built from the "payout" argument exposes
 * flows that onViewCreated collects into the toolbar, bank info, status, note card and order list.
 * The view model is created lazily on first access and shared by the base class, the order click
 * handler and every collector. Order rows are bound by an adapter that formats each order's
 * post-fee amount with a Koin-resolved currency and, on tap, launches an OrderSubmitter in the
 * view model's scope. Both the note button and the Message us button open an Intercom chat tagged
 * "payout_detail".
 */
package payout.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.m0_2
import app.base.AppViewModel
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.core.parse.adapter
import org.koin.core.parameter.parametersOf
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.SbpPayout
import com.garmevia.dralarix.databinding.FragmentPaymentPayoutDetailBinding
import com.garmevia.dralarix.databinding.ItemPayoutOrderBinding
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.fragment.factory.IntercomLauncher
import com.bumptech.glide.Glide
import app.core.parse.ColorResolver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewbinding.ViewBindingDelegate

@SuppressLint("SetTextI18n")
class PayoutDetailFragment : BaseViewModelFragment(R.layout.fragment_payment_payout_detail) {

    /**
     * NONE mode skips synchronization, so this must only be touched from the main thread, which
     * every shown access is.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws if the fragment was created without arguments, so the "payout"
        // entry must be set before the first access.
        getViewModel<PayoutDetailViewModel> { parametersOf(requireArguments().get("payout")) }
    }

    val binding by ViewBindingDelegate(FragmentPaymentPayoutDetailBinding::class.java, this)

    /**
     * The bind block runs for each row, so the Koin lookup and currency fetch below repeat on
     * every bind.
     */
    val orderAdapter = adapter<ItemPayoutOrderBinding, SbpPayout.PayoutOrder>(
        { inflater, parent, _ -> ItemPayoutOrderBinding.inflate(inflater, parent, false) }
    ) { item ->
        tvOrder.text = "Order #" + item.orderId
        val orderAmountAfterFee = item.payout.orderAmountAfterFee
        // Fails fast with an IllegalStateException if Koin has not been started, instead of
        // passing null onward.
        val koin = GlobalContext.getOrNull()
            ?: throw IllegalStateException("KoinApplication has not been started".toString())
        tvAmount.text = ViewUtils.formatPrice(
            orderAmountAfterFee,
            koin.get<Currency2>()
        )
        ViewUtils.setOnClick(root) {
            val viewModel = viewModelLazy.value
            // Launching in viewModelScope rather than a view-bound scope keeps the submission
            // running if the fragment's view is destroyed mid-request.
            viewModel.viewModelScope.launch {
                OrderSubmitter(viewModel, item).submit()
            }
        }
    }

    /**
     * Returns the same lazy instance the collectors use, so the base class and this fragment never
     * hold two view models.
     */
    override val viewModel: AppViewModel get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener(BackClickListener(this@PayoutDetailFragment))

            // Attached before the orders flow is collected below, so the first submitList already
            // reaches a bound adapter.
            orders.adapter = orderAdapter.value

            note.setButtonClick {
                IntercomLauncher.startIntercomChat("payout_detail")
            }

            ViewUtils.setOnClick(btnMessageUs) {
                IntercomLauncher.startIntercomChat("payout_detail")
            }
        }

        // Read once here so every collector below works on the same instance.
        val viewModel = viewModelLazy.value

        // Each flow gets its own block; collectLatest drops a pending update when a newer value
        // arrives.
        m0_2.b(this).c {
            viewModel.title.collectLatest {
                binding.toolbar.title = it
            }
        }

        m0_2.b(this).c {
            viewModel.bankInfo.collectLatest {
                binding.tvBankInfo.text = it
            }
        }

        m0_2.b(this).c {
            viewModel.bankLogo.collectLatest {
                Glide.with(this@PayoutDetailFragment).load(it).into(binding.ivBankIcon)
            }
        }

        m0_2.b(this).c {
            viewModel.statusColor.collectLatest {
                // The raw value is resolved against the current context, so this needs the
                // fragment attached when a color is emitted.
                binding.status.setColor(ColorResolver.resolveColor(it, requireContext()))
            }
        }

        m0_2.b(this).c {
            viewModel.statusText.collectLatest {
                binding.status.setText(it)
            }
        }

        m0_2.b(this).c {
            viewModel.statusBackground.collectLatest {
                binding.note.setBgColor(it)
            }
        }

        m0_2.b(this).c {
            viewModel.payoutNote.collectLatest {
                binding.note.text = it
            }
        }

        m0_2.b(this).c {
            viewModel.statusTextColor.collectLatest {
                binding.note.setTextColor(it)
            }
        }

        m0_2.b(this).c {
            viewModel.statusIcon.collectLatest {
                binding.note.setIcon(it)
            }
        }

        m0_2.b(this).c {
            viewModel.isNotPaid.collectLatest {
                // The note card is visible only while the payout is not paid.
                binding.note.isVisible = it
            }
        }

        m0_2.b(this).c {
            viewModel.isFailed.collectLatest {
                // The note's support button shows only for failed payouts.
                binding.note.setButtonVisible(it)
            }
        }

        m0_2.b(this).c {
            viewModel.supportText.collectLatest {
                binding.note.setButtonText(it)
            }
        }

        m0_2.b(this).c {
            viewModel.statusIndicatorColor.collectLatest {
                binding.note.setButtonColor(it)
            }
        }

        m0_2.b(this).c {
            // The Message us card is shown only for paid payouts.
            viewModel.isPaid.collectLatest {
                binding.cardMessageUs.isVisible = it
            }
        }

        m0_2.b(this).c {
            viewModel.amountText.collectLatest {
                binding.tvTotalAmount.text = it
            }
        }

        m0_2.b(this).c {
            viewModel.orders.collectLatest {
                // submitList hands each emitted list to the adapter, which replaces the rows on
                // screen.
                orderAdapter.value.submitList(it)
            }
        }
    }

    companion object
}
