/*
 * Holds the state of a discount edit form as MutableStateFlows and derives labels, hints,
 * visibility and validity from them with map and combine. The UI writes into the mutable flows,
 * and every derived flow recomputes when its sources emit. selectDiscountType turns a shown label
 * back into a DiscountType2, and formValidFlow merges the method, code or title, value and minimum
 * checks into one boolean. clearForm puts every mutable field back to its starting value.
 */
package app.discount

import app.base.AppViewModel
import app.core.parse.DateFormatter
import app.discount.paging.ShopApiClient
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.DiscountMethod
import com.garmevia.dralarix.data.model.DiscountType2
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate
import org.koin.core.context.GlobalContext
import util.StringUtils

class DiscountDetailsViewModel(
    val resources: ShopApiClient
) : AppViewModel() {

    /**
     * The symbol is read from the Koin global context once, when the view model is built.
     */
    val currencySymbol = MutableStateFlow(
        GlobalContext.get().get<Currency2>().symbol
    )

    /**
     * The order here is relied on by typeLabelFlow and selectDiscountType: index 0 is percent, 1
     * is fixed and 2 is free shipping, so reordering would swap types.
     */
    val typeLabels = listOf(
        authRepository.getString(R.string.discount_type_percent),
        authRepository.getString(R.string.discount_type_fixed),
        authRepository.getString(R.string.discount_type_free_shipping)
    )

    val discountType = MutableStateFlow(DiscountType2.PERCENT)

    val typeLabelFlow = discountType.map { type ->
        when (type) {
            DiscountType2.PERCENT -> typeLabels[0]
            DiscountType2.FIXED -> typeLabels[1]
            DiscountType2.FREE_SHIPPING -> typeLabels[2]
        }
    }

    /**
     * FIXED gets the currency symbol and the other types get "%"; currencySymbol.value is read
     * only when discountType emits, so a later symbol change shows up on the next type change.
     */
    val currencyHintFlow = discountType.map { type ->
        String.format(
            authRepository.getString(R.string.hint_value_currency),
            if (type == DiscountType2.FIXED) currencySymbol.value else "%"
        )
    }

    /**
     * Free shipping carries no number, so the value field is hidden for it.
     */
    val valueVisibleFlow = discountType.map { it != DiscountType2.FREE_SHIPPING }

    val discountValue = MutableStateFlow("")



    val discountMethod = MutableStateFlow(DiscountMethod.CODE)



    val methodLabelFlow = discountMethod.map { method ->
        if (method ==DiscountMethod.CODE) authRepository.getString(R.string.discount_code) else authRepository.getString(
            R.string.automatic_discount
        )
    }

    val titleFlow = discountMethod.map { method ->
        if (method == DiscountMethod.CODE) authRepository.getString(R.string.code_title) else authRepository.getString(
            R.string.automatic_title
        )
    }

    val isAutomaticFlow = discountMethod.map { it == DiscountMethod.AUTOMATIC }

    val isCodeFlow = discountMethod.map { it == DiscountMethod.CODE }

    val automaticTitle = MutableStateFlow("")
    val discountCode = MutableStateFlow("")

    val startDate = MutableStateFlow(Date())
    val endDate = MutableStateFlow<Date?>(null)

    /**
     * With an end date the label is "start - end"; without one it falls back to a from-today or
     * from-a-date string.
     */
    val dateRangeLabelFlow = kotlinx.coroutines.flow.combine(startDate, endDate) { start, end ->
        if (end != null) {
            DateFormatter.formatDate(start) + " - " + DateFormatter.formatDate(end)
        } else {
            // compares the start date with today's date
            val today = LocalDate(start).isEqual(LocalDate())
            // LocalDate comparison ignores the time of day, so a start set earlier today still
            // counts as today.
            if (today) {
                authRepository.getString(R.string.from_today)
            } else {
                String.format(
                    authRepository.getString(R.string.discount_from_date),
                    DateFormatter.formatDate(start)
                )
            }
        }
    }

    val selectedDateLabel = MutableStateFlow("")

    val hasDiscountLimit = MutableStateFlow(false)

    val minimumEnabled = MutableStateFlow(false)

    val minimumAmount = MutableStateFlow("")

    /** The number of uses typed in the form, saved as the discount's use limit. */
    val numberOfUses = MutableStateFlow("")

    /**
     * Blank or non-numeric text becomes 0 and fails: "15" passes for PERCENT, while "0", "-5" and
     * "abc" fail, and FREE_SHIPPING passes whatever the text is.
     */
    val valueValidFlow = kotlinx.coroutines.flow.combine(discountValue, discountType) { value, type ->
        val intVal = value.toIntOrNull() ?: 0
        (intVal > 0 && type != DiscountType2.FREE_SHIPPING) || type == DiscountType2.FREE_SHIPPING
    }

    /**
     * Only the field for the chosen method is checked, so a blank code is fine for an automatic
     * discount. When minimumEnabled is false, any minimum amount passes; otherwise the amount must
     * parse to a positive Int.
     */
    val formValidFlow = kotlinx.coroutines.flow.combine(
        discountCode,
        automaticTitle,
        discountMethod,
        valueValidFlow,
        kotlinx.coroutines.flow.combine(minimumEnabled, minimumAmount) { enabled, min ->
            if (!enabled) true else (min.toIntOrNull() ?: 0) > 0
        }
    ) { code, title, method, valueOk, minOk ->
        when (method) {
            DiscountMethod.CODE -> !StringUtils.isBlank(code) && valueOk && minOk
            DiscountMethod.AUTOMATIC -> !StringUtils.isBlank(title) && valueOk && minOk
        }
    }

    fun selectDiscountType(value: String) {
        // Labels are matched by exact equality with the localized strings, and an unknown label
        // falls back to PERCENT instead of throwing.
        discountType.value = when (value) {
            typeLabels[0] -> DiscountType2.PERCENT
            typeLabels[1] -> DiscountType2.FIXED
            typeLabels[2] -> DiscountType2.FREE_SHIPPING
            else -> DiscountType2.PERCENT
        }
    }

    /** Empties the form, so the next discount starts blank (DiscountDetailsFragment.onDetach). */
    fun clearForm() {
        discountType.value = DiscountType2.PERCENT
        discountValue.value = ""
        discountMethod.value = DiscountMethod.CODE
        automaticTitle.value = ""
        discountCode.value = ""
        // Resetting to the current moment makes dateRangeLabelFlow show the from-today label
        // again.
        startDate.value = Date()
        endDate.value = null
        selectedDateLabel.value = ""
        hasDiscountLimit.value = false
        minimumEnabled.value = false
        minimumAmount.value = ""
        numberOfUses.value = ""
    }
}
