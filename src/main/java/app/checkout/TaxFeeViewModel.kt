package app.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.base.AppViewModel
import app.base.ViewUtils
import app.coupon.repository.CouponRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.ChargeType
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.data.model.DiscountType
import com.garmevia.dralarix.data.model.FulfillmentType
import com.garmevia.dralarix.data.model.OrderCharge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext

class TaxFeeViewModel(
    val fee: OrderCharge?,
    chargeType: ChargeType?,
    val feeRepository: CouponRepository
) : AppViewModel() {

    val isExisting = fee != null

    /**
     * Order here sets the order of names in the fulfillment summary.
     */
    val fulfillmentOptions = listOf(
        FulfillmentType.DELIVERY to authRepository.getString(R.string.fulfillment_delivery),
        FulfillmentType.PICKUP to authRepository.getString(R.string.fulfillment_pickup),
        FulfillmentType.TABLE_ORDERING to authRepository.getString(R.string.fulfillment_table_ordering)
    )
    val taxIncludedOptions = listOf(
        authRepository.getString(R.string.tax_included_true_text),
        authRepository.getString(R.string.tax_included_false_text),
    )
    val applyTypeOptions = listOf(
        authRepository.getString(R.string.tax_apply_type_fixed),
        authRepository.getString(R.string.tax_apply_type_percent),
    )

    /**
     * A new charge (fee null) must be given a chargeType; otherwise this throws
     * NullPointerException.
     */
    val chargeTypeState = MutableLiveData(fee?.chargeType ?: chargeType!!)
    val chargeTypeTitle = chargeTypeState.map {
        if (it == ChargeType.TAX) authRepository.getString(R.string.tax_title)
        else authRepository.getString(R.string.extra_fee_title)
    }
    val applyTypeState = MutableLiveData(fee?.applyType ?: DiscountType.PERCENT)
    val applyTypeLabel = applyTypeState.map {
        // Relies on applyTypeOptions order: first is fixed, last is percent.
        if (it == DiscountType.FIXED) applyTypeOptions.first()
        else applyTypeOptions.last()
    }
    val titleState = MutableLiveData(fee?.title ?: "")
    /**
     * Kept as text; a new fee starts blank and parsing happens in taxInfoText.
     */
    val amountState = MutableLiveData(fee?.amount?.toString() ?: "")
    val rateLabel = applyTypeState.map {
        if (it == DiscountType.PERCENT) authRepository.getString(R.string.tax_rate)
        else authRepository.getString(R.string.tax_amount)
    }
    /**
     * Only fixed amounts carry the currency symbol; percentages show none.
     */
    val applyTypeSymbol = applyTypeState.map {
        if (it == DiscountType.FIXED) {
            GlobalContext.get().get<Currency>().symbol
        } else ""
    }
    /**
     * Existing fees keep their stored flag; new charges default to tax-included only when they are
     * taxes.
     */
    val taxIncludedState = MutableLiveData(fee?.taxesIncluded ?: (chargeType == ChargeType.TAX))
    val taxIncludedLabel = taxIncludedState.map {
        if (it) taxIncludedOptions.first()
        else taxIncludedOptions.last()
    }
    val isTaxCharge = chargeTypeState.map { it == ChargeType.TAX }

    // Unknown method names are skipped; no stored methods means all of them are selected.
    val selectedFulfillmentMethods =
        MutableStateFlow(fee?.fulfillmentMethods?.mapNotNull { runCatching { FulfillmentType.valueOf(it) }.getOrNull() }
            ?.takeIf { it.isNotEmpty() } ?: FulfillmentType.values().toList())
    val fulfillmentSummaryFlow = selectedFulfillmentMethods.map {
        // Compared by count, so any selection as large as the three listed options reads as all
        // types.
        if (it.size == fulfillmentOptions.size) {
            authRepository.getString(R.string.all_fulfillment_types)
        } else {
            fulfillmentOptions.filter { op -> op.first in it }.joinToString { op -> op.second }
        }
    }
    val isFeeCharge = chargeTypeState.map { it == ChargeType.FEE }
    val isActiveState = MutableLiveData(fee?.isActive ?: true)
    /**
     * Existing fees start out saved; new ones start unsaved.
     */
    val isSavedState = MutableLiveData(isExisting)
    val feedbackState = MutableLiveData<String?>()

    val taxInfoText = combine(
        amountState.asFlow(),
        applyTypeState.asFlow(),
        taxIncludedState.asFlow()
    ) { amountText, applyType, includesTax ->
        val amount = amountText.toDoubleOrNull() ?: 0.0
        // Unparsable input counts as 0.0; percentages get two decimals, e.g. "7.5" becomes
        // "7.50%".
        val amountStr = if (applyType == DiscountType.PERCENT) "%.2f%%".format(amount)
        else ViewUtils.formatPrice(amount, GlobalContext.get().get<Currency>())

        if (includesTax) authRepository.getString(R.string.tax_info_included_text).format(amountStr)
        else authRepository.getString(R.string.tax_info_fixed_text).format(amountStr)
    }.asLiveData()

    /**
     * Whitespace-only titles count as empty.
     */
    val titleNotEmptyFlow = titleState.asFlow().map { !it.isBlank() }
}
