/*
 * Shows a paged list of discounts and hands user actions back through three optional callbacks
 * that the host assigns. Each row shows a code or title, a value line chosen by discount type, a
 * date and usage line, an active switch and a share button. Row clicks are wired once per holder
 * and find their item at click time. The switch and share listeners are replaced on every bind so
 * that they carry the row's current discount.
 */
package app.discount.list

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewUtils
import app.core.parse.toSimpleDateFormat
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Discount
import com.garmevia.dralarix.data.model.DiscountMethod
import com.garmevia.dralarix.data.model.DiscountType2 as DiscountType
import com.garmevia.dralarix.databinding.ItemDiscountBinding
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.koin.core.context.GlobalContext

/**
 * DiscountDiffCallback lets the paging data animate only the rows whose id or contents changed
 * between pages.
 */
class DiscountAdapter : PagingDataAdapter<Discount, RecyclerView.ViewHolder>(DiscountDiffCallback()) {
    /**
     * Each callback is optional, and while it is null the matching tap does nothing.
     */
    var onItemClick: ((Discount) -> Unit)? = null
    var onShareClick: ((Discount) -> Unit)? = null
    var onActiveChanged: ((Discount, Boolean) -> Unit)? = null

    inner class DiscountViewHolder(val binding: ItemDiscountBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Resolved from Koin once per holder and passed as the currency when a FIXED amount is
         * formatted.
         */
        val settings = GlobalContext.get().get<Currency2>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder =
        DiscountViewHolder(
            ItemDiscountBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        ).apply {
            // Set at creation and not at bind, because DiscountClickAction reads the holder's
            // position when the click happens.
            ViewUtils.setOnClick(itemView, DiscountClickAction(this, this@DiscountAdapter))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item, such as a placeholder that has not loaded yet, is not bound at all.
        val item = getItem(position) ?: return
        with(holder as DiscountViewHolder) {
            binding.apply {
                // Discounts applied by code show their code, and every other method shows the
                // title.
                tvCode.text = if (item.discountApplyType == DiscountMethod.CODE) {
                    item.code
                } else {
                    item.title
                }

                // The three branches cover the discount types: a percentage string, a price
                // formatted with settings, or a fixed free-shipping label.
                tvDiscountValue.text = when(item.discountType) {
                    DiscountType.PERCENT -> {
                        binding.root.context.getString(
                            R.string.discount_value_percent_off,
                            item.amount.toString()
                        )
                    }

                    DiscountType.FIXED -> {
                        ViewUtils.formatPrice(
                            price = item.amount.toDouble(),
                            currency = settings
                        )
                    }

                    DiscountType.FREE_SHIPPING -> {
                        binding.root.context.getString(
                            R.string.discount_type_free_shipping
                        )
                    }
                }

                true.apply {
                    // When both dates are set the text is a range "start - end". Otherwise a start
                    // date of today shows the from-today text, and any other start date fills the
                    // from-date template.
                    val fromDateString = if (item.startDate != null && item.endDate != null) {
                        "${item.startDate.toSimpleDateFormat()} - ${item.endDate.toSimpleDateFormat()}"
                    } else {
                        if (LocalDate(item.startDate).isEqual(LocalDate())) {
                            binding.root.context.getString(R.string.from_today)
                        } else {
                            String.format(
                                binding.root.context.getString(R.string.discount_from_date),
                                item.startDate?.toSimpleDateFormat()
                            )
                        }
                    }
                    // A limited discount shows used over total, for example 3 used of 10 gives
                    // "3/10", and an unlimited one shows only the used count.
                    val usesCountSuffix = if (item.limitToTotalUses) {
                        binding.root.context.getString(
                            R.string.discount_count_used,
                            "${item.usedCount}/${item.numberOfUsers}"
                        )
                    } else {
                        binding.root.context.getString(
                            R.string.discount_count_used,
                            item.usedCount.toString()
                        )
                    }

                    // Both parts are joined by a middle dot, as "<dates> · <uses>".
                    tvActiveDates.text = "$fromDateString \u00b7 $usesCountSuffix"
                }

                switchIsActive.apply {
                    // The old listener is removed first, so setting isChecked below for a recycled
                    // row does not report a change for its previous discount.
                    setOnCheckedChangeListener(null)
                    // The switch is re-enabled because a recycled holder may have been disabled
                    // for an expired discount.
                    isEnabled = true

                    if (item.endDate != null) {
                        // An end date that is not in the future disables the switch
                        (!DateTime(item.endDate).isAfterNow).also { past ->
                            if (past) {
                                isEnabled = false
                            }
                        }
                    }

                    isChecked = item.isActive
                    // Attached after isChecked is set, so only user toggles reach onActiveChanged.
                    setOnCheckedChangeListener(
                        DiscountSwitchListener(
                            this@DiscountAdapter,
                            item
                        )
                    )
                }

                // Rebound on each bind so that sharing sends this row's discount and not one from
                // an earlier bind.
                ViewUtils.setOnClick(ivShare, ShareDiscountAction(this@DiscountAdapter, item))
            }
        }
    }

    class DiscountDiffCallback : DiffUtil.ItemCallback<Discount>() {
        /**
         * Identity is the id, and content equality uses Discount's equals.
         */
        override fun areItemsTheSame(oldItem: Discount, newItem: Discount): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Discount, newItem: Discount): Boolean =
            oldItem == newItem
    }
}
