package payout.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.a2_2
import androidx.lifecycle.m0_2
import app.base.AppViewModel
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.core.parse.AdapterFactory
import args.ArgsHelper
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.SbpPayout
import com.garmevia.dralarix.databinding.FragmentPaymentPayoutDetailBinding
import com.garmevia.dralarix.databinding.ItemPayoutOrderBinding
import di.KoinHolder
import di.viewmodel.KoinResolver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewbinding.ViewBindingDelegate

@SuppressLint("SetTextI18n")
class PayoutDetailFragment : BaseViewModelFragment(R.layout.fragment_payment_payout_detail) {

    /**
     * Resolved lazily on first access, without thread synchronisation. The "payout" argument feeds
     * the view model's parameters, so requireArguments throws if the fragment has no arguments.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        KoinResolver.resolveViewModel(
            PayoutDetailViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            m0_2.a(this),
            { ArgsHelper.parametersOf(requireArguments().get("payout")) }
        )
    }

    val binding by ViewBindingDelegate(FragmentPaymentPayoutDetailBinding::class.java, this)

    /**
     * Each order row shows its after-fee amount in the Currency2 held in Koin's root scope.
     */
    val orderAdapter = AdapterFactory.adapter<ItemPayoutOrderBinding, SbpPayout.PayoutOrder>(
        ItemPayoutOrderBinding::inflate
    ) { item ->
        orderTitle.text = "Order #" + item.orderId
        val orderAmountAfterFee = item.payout.orderAmountAfterFee
        // The currency lookup needs Koin's root scope, so binding a row throws if Koin hasn't
        // started.
        val koin = KoinHolder.koin
            ?: throw IllegalStateException("KoinApplication has not been started".toString())
        amount.text = ViewUtils.formatAmount(
            orderAmountAfterFee,
            koin.registry.rootScope.get(null, Currency2::class, null)
        )
        // Tapping a row runs openOrder for that order inside a launched coroutine.
        ViewUtils.setOnClick(root) {
            val viewModel = viewModelLazy.value
            a2_2.f(viewModel).launch {
                viewModel.openOrder(item)
            }
        }
    }

    override val viewModel: AppViewModel get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener(BackClickListener(this@PayoutDetailFragment))

            orders.adapter = orderAdapter.value

            // The note button and the Message us button open the same chat with the same
            // "payout_detail" tag.
            note.setButtonClick {
                viewModelLazy.value.intercomLauncher.startIntercomChat("payout_detail")
            }

            ViewUtils.setOnClick(btnMessageUs) {
                viewModelLazy.value.intercomLauncher.startIntercomChat("payout_detail")
            }
        }

        val viewModel = viewModelLazy.value

        // Each flow gets its own collector so one waiting flow never holds up the others;
        // collectLatest drops a value's handling when a newer one arrives.
        m0_2.b(this).c {
            viewModel.title.collectLatest {
                binding.toolbar.title = it
            }
        }

        m0_2.b(this).c {
            viewModel.bankInfo.collectLatest {
                binding.supportText.text = it
            }
        }

        m0_2.b(this).c {
            viewModel.bankLogo.collectLatest {
                binding.icon.url = it
            }
        }

        m0_2.b(this).c {
            viewModel.statusColor.collectLatest {
                binding.icon.tint = it
            }
        }

        m0_2.b(this).c {
            viewModel.statusText.collectLatest {
                binding.titleText.text = it
            }
        }

        m0_2.b(this).c {
            viewModel.statusBackground.collectLatest {
                binding.amount.background = it
            }
        }

        m0_2.b(this).c {
            viewModel.payoutNote.collectLatest {
                binding.message.text = it
            }
        }

        // The status colour is applied to both the status title and the amount.
        m0_2.b(this).c {
            viewModel.statusTextColor.collectLatest {
                binding.titleText.setTextColor(it)
                binding.amount.setTextColor(it)
            }
        }

        m0_2.b(this).c {
            viewModel.statusIcon.collectLatest {
                binding.statusIcon.setImageDrawable(it)
            }
        }

        // The note shows for unpaid payouts; its button appears only when the payout failed.
        m0_2.b(this).c {
            viewModel.isNotPaid.collectLatest {
                binding.note.isVisible = it
            }
        }

        m0_2.b(this).c {
            viewModel.isFailed.collectLatest {
                binding.note.setButtonVisible(it)
            }
        }

        m0_2.b(this).c {
            viewModel.supportText.collectLatest {
                binding.btnMessageUs.text = it
            }
        }

        m0_2.b(this).c {
            // The support text and the Message us drawable share the indicator colour.
            viewModel.statusIndicatorColor.collectLatest {
                binding.supportText.setTextColor(it)
                binding.btnMessageUs.setDrawableColorRes(it, 5)
            }
        }

        m0_2.b(this).c {
            // Both support cards are shown only for paid payouts.
            viewModel.isPaid.collectLatest {
                binding.statusSupportCard.isVisible = it
                binding.buttonSupportCard.isVisible = it
            }
        }

        m0_2.b(this).c {
            viewModel.amountText.collectLatest {
                binding.title.text = it
            }
        }

        m0_2.b(this).c {
            viewModel.orders.collectLatest {
                orderAdapter.value.submitList(it)
            }
        }
    }

    companion object
}
