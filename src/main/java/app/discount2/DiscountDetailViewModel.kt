/*
 * Turns one discount into display-ready text streams for a detail screen, plus a share message and
 * two actions. Every stream is derived from discountState, which starts as inDiscount, so each map
 * reruns whenever that value changes. Labels come from authRepository.getString and money from
 * formatPrice with the currency resolved from Koin. shareText instead reads inDiscount and the
 * cached store once, on first access. deleteDiscount and setActive pass this view model to
 * ItemLoader and ActiveStateUpdater, which do the work.
 */
package app.discount2

import org.koin.core.context.GlobalContext
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.formatPrice
import app.core.parse.DateFormatter
import app.delivery4.StoreRepository
import app.discount.paging.ShopApiClient
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Discount
import com.garmevia.dralarix.data.model.DiscountMethod
import com.garmevia.dralarix.data.model.DiscountType2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Takes the discount to show, resources and storeRepository; only storeRepository is read in this
 * class, when building shareText.
 */
class DiscountDetailViewModel(
    val inDiscount: Discount,
    val resources: ShopApiClient,
    val storeRepository: StoreRepository
) : AppViewModel() {

    // Resolved from the global Koin application
    val currencySettings: Currency2 = (GlobalContext.getKoinApplicationOrNull()
        ?: throw IllegalStateException("KoinApplication has not been started")).koin.get()


    /**
     * Single source for all derived flows below; replacing its value re-emits every one of them.
     */
    val discountState = MutableStateFlow(inDiscount)


    /**
     * Code discounts are titled by their code, all others by their title.
     */
    val titleFlow = discountState.map {
        if (it.discountApplyType == DiscountMethod.CODE) {
            (it.code)
        } else {
            it.title
        }

    }


    val createdAtFlow = discountState.map {
        // Date and time fill the two placeholders of the template; without a createdDate both
        // arguments are null.
        String.format(
            authRepository.getString(R.string.discount_created_at),
            it.createdDate?.let { DateFormatter.formatDate(it) },
            it.createdDate?.let { DateFormatter.formatTime(it) },
        )
    }

    val isActiveFlow = discountState.map { it.isActive }

    // A discount without an end date never expires
    val isNotExpiredFlow = discountState.map {
        // Compares against the clock only when discountState emits, so a discount that passes its
        // end date while on screen stays "not expired" until the next emission.
        it.endDate?.let { DateTime(it).millis > System.currentTimeMillis() }
            ?: true
    }

    /**
     * Expiry outranks the active flag: an ended discount reads as expired even when isActive is
     * true, and only unexpired ones show available or disabled.
     */
    val statusFlow = combine(discountState, isNotExpiredFlow) { discount, notExpired ->
        if (notExpired) {
            if (discount.isActive) {
                authRepository.getString(R.string.status_available)
            } else {
                authRepository.getString(R.string.status_disabled)
            }

        } else {
            authRepository.getString(R.string.expired)
        }

    }

    val salesFlow = discountState.map {
        // A missing sales figure shows as "-" rather than a formatted zero.
        it.salesGenerated?.let { formatPrice(it, currencySettings) } ?: "-"
    }


    val usesFlow = discountState.map {
        // With a use limit, 3 used of 10 reads "3 / 10"; without one it reads just "3".
        if (it.limitToTotalUses) {
            buildString {
                append(it.usedCount)
                append(" / ")
                append(it.numberOfUsers)
            }
        } else {
            buildString {
                append(it.usedCount)
            }
        }
    }

    /**
     * Emits an ordered list of label-value rows; method, value and minimum purchase rows are
     * always present, the others depend on the discount.
     */
    val detailsFlow =
        discountState.map {

            val list = mutableListOf<Pair<String, String>>()

            list.add(
                authRepository.getString(R.string.method) to if (it.discountApplyType == DiscountMethod.CODE) {
                    authRepository.getString(R.string.discount_code)
                } else {
                    authRepository.getString(R.string.automatic_discount)
                }
            )

            list.add(
                authRepository.getString(R.string.value) to when (it.discountType) {
                    DiscountType2.PERCENT -> {
                        // The raw amount goes into the percent template as text, so an amount of
                        // 15 fills it with "15".
                        String.format(
                            authRepository.getString(R.string.discount_value_percent_off),
                            it.amount.toString()
                        )
                    }

                    // FIXED shows the amount as money in the configured currency.
                    DiscountType2.FIXED -> {
                        formatPrice(it.amount.toDouble(), currencySettings)
                    }

                    // Free shipping carries no amount, so the row is a fixed label.
                    DiscountType2.FREE_SHIPPING -> {
                        authRepository.getString(R.string.discount_type_free_shipping)
                    }
                }
            )

            val startDate = it.startDate
            val endDate = it.endDate
            // The dates row is added only when a start date exists; an end date alone adds
            // nothing.
            if (startDate != null) {

                list.add(
                    authRepository.getString(R.string.active_dates) to if (endDate != null) {

                        buildString {
                            append(DateFormatter.formatDate(startDate))
                            append(" ")
                            append(DateFormatter.formatTime(startDate))
                            append(" - ")
                            append(DateFormatter.formatDate(endDate))
                            append(" ")
                            append(DateFormatter.formatTime(endDate))
                        }
                    } else {
                        // With no end date, a start on today's calendar day reads "from today",
                        // any other day "from" that date.
                        if (LocalDate(startDate).isEqual(LocalDate())) {
                            authRepository.getString(R.string.from_today)
                        } else {
                            String.format(
                                authRepository.getString(R.string.discount_from_date),
                                DateFormatter.formatDate(startDate)
                            )
                        }
                    }
                )
            }

            // Always added, even when the minimum is zero.
            list.add(
                authRepository.getString(R.string.minimum_purchase_amount) to formatPrice(
                    it.minimumPurchaseAmount.toDouble(), currencySettings
                )
            )

            // The limits row appears only for one-use-per-customer; a total-use limit shows in
            // usesFlow instead.
            if (it.limitToOneUsePerCustomer) {
                list.add(
                    authRepository.getString(R.string.limits) to authRepository.getString(R.string.one_use_per_customer)
                )
            }



            list

        }

    /**
     * Computed once on first read from inDiscount, so later changes to discountState do not reach
     * it.
     */
    val shareText: String by lazy {

        // The store may be null, so each store field is passed as a nullable value.
        val store = storeRepository.getCachedStore()

        when (inDiscount.discountApplyType) {

            DiscountMethod.CODE -> {

                when (inDiscount.discountType) {
                    DiscountType2.FREE_SHIPPING -> {

                        // Code shares include the code; store name fills both the first and last
                        // placeholders.
                        String.format(
                            authRepository.getString(R.string.discount_share_code_free_shipping),
                            store?.storeName, inDiscount.code, store?.storeUrl, store?.phone,
                            store?.storeName,
                        )

                    }

                    else -> {
                        String.format(
                            authRepository.getString(R.string.discount_share_code_percent_and_fixed),
                            if (inDiscount.discountType == DiscountType2.PERCENT) {
                                "${inDiscount.amount}%"
                            } else {
                                formatPrice(inDiscount.amount.toDouble(), currencySettings)
                            },
                            store?.storeName, inDiscount.code, store?.storeUrl, store?.phone,
                            store?.storeName,
                        )
                    }

                }


            }

            DiscountMethod.AUTOMATIC -> {

                when (inDiscount.discountType) {
                    DiscountType2.FREE_SHIPPING -> {

                        // Automatic shares have no code to quote, so only store details fill the
                        // template.
                        String.format(
                            authRepository.getString(R.string.discount_share_automatic_free_shipping),
                            store?.storeUrl, store?.phone, store?.storeName,
                        )

                    }

                    else -> {
                        String.format(
                            authRepository.getString(R.string.discount_share_automatic_percent_and_fixed),
                            if (inDiscount.discountType == DiscountType2.PERCENT) {
                                "${inDiscount.amount}%"
                            } else {
                                formatPrice(inDiscount.amount.toDouble(), currencySettings)
                            },
                            store?.storeUrl, store?.phone,
                            store?.storeName,
                        )
                    }

                }

            }

        }


    }

    /** The router, as ItemLoader and ActiveStateUpdater name it. */
    val analytics get() = productRepository

    /** The discount as shown now, as ActiveStateUpdater names it. */
    val discount: Discount get() = discountState.value

    /** Deletes the discount; on success the list is told to reload and the screen closes. */
    suspend fun deleteDiscount(id: Long) {
        // stopLoading runs only after load returns normally.
        startLoading()
        ItemLoader(this, id).load()
        stopLoading()
    }

    /** Turns the discount on or off; on success the list is told to reload. */
    suspend fun setActive(isActive: Boolean) {
        // Returns without updating when the current discount has no id.
        discountState.value.id ?: return
        ActiveStateUpdater(this, isActive).update()
    }
}
