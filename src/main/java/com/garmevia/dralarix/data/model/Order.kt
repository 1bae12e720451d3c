/*
 * Holds one order as a Parcelable data class, with Parcelable nested value types, so the whole
 * order graph can be passed through a Parcel between Android components. Most backend codes come
 * as raw strings, often paired with a ready-made display string. Computed getters turn them into
 * UI text, using "-" when there is nothing to show, or into enum constants, using a default or
 * null when the string is not an exact constant name. DeliveryStatus and ShippingType write their
 * own Parcel form as the constant name and read it back with valueOf.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary-constructor properties, so the getters below are recomputed on
 * the receiving side and never stored in the Parcel.
 */
@Parcelize
data class Order(
    val id: Long,
    val orderId: String,
    override val fulfillmentStatus: String,
    val fulfillmentStatusDisplay: String,
    override val fulfillmentMethod: String?,
    val fulfillmentMethodDisplay: String?,
    val paymentMethod: String?,
    val paymentMethodDisplay: String?,
    val paymentStatus: String,
    val paymentStatusDisplay: String,
    val customer: Customer?,
    val customerFirstName: String,
    val customerLastName: String,
    val customerEmail: String,
    val customerPhone: String,
    val cancelReason: String,
    val note: String,
    val payout: Payout?,
    val paymentType: String,
    val paymentTypeDisplay: String,
    val taxTitle: String?,
    val taxAmount: Double,
    val taxesIncluded: Boolean,
    val amount: String,
    val subtotalAmount: String,
    val shippingAmount: String,
    val shippingAddress: Address?,
    override val shippingLine: ShippingLine?,
    val pickupAddress: PickupAddress?,
    val isCustomPayment: Boolean,
    val customPaymentTitle: String?,
    val customPaymentInstruction: String?,
    val createdDate: Date,
    val charges: List<Charge>,
    override val contents: List<Content>,
    val customAttributes: List<CustomAttribute>?,
    val orderDiscount: OrderDiscount?,
    val archivedDate: Date?,
    val isArchived: Boolean?,
    override val isScheduled: Boolean?,
    val scheduledStartDate: Date?,
    val scheduledEndDate: Date?,
    val trackingFrontendUrl: String?,
    val merchantPhone: String?,
    val isDemoOrder: Boolean?,
    val sellerNote: String?,
    val timelines: List<Timeline>?,
    val contentSections: List<ContentSection>?,
    val newlyAddedContents: Int,
    val staffAssistance: List<StaffAssistance>,
    val loyaltyPointsRedeemed: Double?,
    val loyaltyAmountRedeemed: Double?,
    val loyaltyPointsEarned: Double?
) : Parcelable, FulfillmentInfo {

    // An empty or whitespace-only email becomes null, so callers can use ?. and ?: instead of
    // testing for blankness.
    val customerEmailIfPresent: String?
        get() = customerEmail.takeIf { !it.isBlank() }

    // Custom payments show their title; otherwise the non-blank payment labels are joined, or "-" if none
    val payment: String
        get() {
            // For a custom payment with a null title, the result is "" rather than the "-" used by
            // the other branch.
            return if (isCustomPayment) customPaymentTitle ?: ""
            else listOf(paymentTypeDisplay, paymentMethodDisplay).filterNotNull().mapNotNull {
                // The nullable method label is dropped first, then blank labels. For example,
                // "Card" and "  " give "Card", and two blank labels join to "", which becomes "-".
                it.takeUnless { it.isBlank() }
            }.joinToString(separator = " · ").takeIf { !it.isBlank() } ?: "-"
        }
    // A missing address, or one whose line() is blank, shows as "-".
    val shippingAddressLine: String
        get() = shippingAddress?.line()
            ?.takeIf { !it.isBlank() }
            ?: "-"
    // Only a missing line or a null title gives "-". An empty title is passed through unchanged.
    val shippingLineTitle: String
        get() = shippingLine?.title ?: "-"

    @Suppress("EnumEntryName")
    enum class DeliveryStatus : Parcelable {
        /**
         * The constant order does not matter for parceling, because writeToParcel stores the name
         * and not the ordinal.
         */
        PENDING_DELIVERY_REQUEST, PENDING_PICKUP, EN_ROUTE, COMPLETED, FAILED;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeliveryStatus> = object : Parcelable.Creator<DeliveryStatus> {
                // A null string fails at !!, and a name that is not one of the constants makes
                // valueOf throw. The writer and the reader must therefore use the same set of
                // constants.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<DeliveryStatus?>(size)
            }
        }
    }

    @Suppress("EnumEntryName")
    enum class ShippingType : Parcelable {
        FLAT_RATE, FREE_SHIPPING, QUOTE_AFTER_ORDER, DRALARIX_DELIVERY;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<ShippingType> {
                // This follows the same name-based round trip as DeliveryStatus.CREATOR, so a name
                // with no matching constant throws while reading.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<ShippingType?>(size)
            }
        }
    }
    @Parcelize
    data class Payout(
        val id: Long?,
        val status: String,
        val statusDisplay: String,
        val fee: Double,
        val payoutDate: Date?,
        val nextPayoutDate: Date?,
        val orderFeeAmount: Double,
        val orderAmountAfterFee: Double
    ) : Parcelable {
        /**
         * Any status that is not exactly a PayoutStatus constant name, including one that differs
         * only in case, is reported as PENDING instead of throwing.
         */
        val payoutStatus: PayoutStatus
            get() = runCatching { PayoutStatus.valueOf(status) }.getOrDefault(PayoutStatus.PENDING)
    }

    @Parcelize
    data class ShippingLine(
        val title: String?,
        val type: String?,
        val price: String?,
        val status: String?,
        val statusDisplay: String?,
        val pickupDate: Date?,
        val pickupTime: String?,
        val deliveryDate: Date?,
        val estimatedDate: Date?,
        val pickupInstructions: String?,
        val dralarixDeliveryProvider: String?,
        val dralarixDeliveryProviderDisplay: String?,
        val dralarixDeliveryProviderRate: String?,
        val dralarixDeliveryProviderRateDisplay: String?,
        val dralarixDeliveryProviderLogo: String?,
        val trackingId: String?,
        val canBeResend: Boolean?,
        val waybillAvailable: Boolean?,
    ) : Parcelable {
        /**
         * A null status throws at !!, and runCatching catches that, so a null status and an
         * unknown status both give null.
         */
        val deliveryStatus: DeliveryStatus?
            get() = runCatching { DeliveryStatus.valueOf(status!!) }.getOrNull()
        /**
         * valueOf is case-sensitive, so "flat_rate" or a null type falls back to FREE_SHIPPING
         * rather than failing.
         */
        val shippingType: ShippingType
            get() = runCatching {
                ShippingType.valueOf(type!!)
            }.getOrDefault(ShippingType.FREE_SHIPPING)
    }

    @Parcelize
    data class PickupAddress(
        val country: String?,
        val address1: String?,
        val address2: String?,
        val latitude: String?,
        val longitude: String?,
        val regionName: String?,
        val regionCode: String?,
        val provinceName: String?,
        val provinceCode: String?,
        val city: String?,
        val barangayName: String?,
        val barangayCode: String?,
        val postalCode: String?
    ) : Parcelable {
        /**
         * Parts go from province to postal code, dropping nulls and blanks and joining with ", ".
         * For example, ("P", null, "B", " ", "A2", "6000") becomes "P, B, A2, 6000". If no part is
         * present, the result is "".
         */
        fun line(): String {
            return listOf(
                provinceName,
                city,
                barangayName,
                address1,
                address2,
                postalCode
            ).filterNotNull().mapNotNull {
                it.takeUnless {
                    it.isBlank()
                }
            }.joinToString()
        }
    }

    @Parcelize
    data class Charge(
        val id: Long,
        val title: String,
        val amount: Double
    ) : Parcelable

    @Parcelize
    data class ContentSection(
        val id: Int,
        val note: String,
        val time: Date
    ) : Parcelable

    @Parcelize
    data class Content(
            val id: Long,
            val productName: String,
            val productSku: String,
            val productVariantName: String,
            val productImageUrl: String,
            val quantity: Int,
            val price: String,
            val totalDiscount: String,
            val totalPrice: String,
            val product: Product?,
            val modifiers: List<Modifier>?,
            val sectionId: Int,
            val status: String
    ) : Parcelable

    @Parcelize
    data class CustomAttribute(
        val fieldType: String,
        val fieldName: String,
        val value: String
    ) : Parcelable

    @Parcelize
    data class OrderDiscount(
        val title: String?,
        val amount: Double,
        val type: String?
    ) : Parcelable {
        /**
         * A null type becomes valueOf(""), which throws and is caught, so a null type and an
         * unmatched type both give null.
         */
        val discountType: DiscountType2?
            get() {
                return try {
                    DiscountType2.valueOf(type ?: "")
                } catch (e: Throwable) {
                    null
                }
            }
    }

    @Parcelize
    data class Timeline(
        val id: Long?,
        val text: String?,
        val date: Date,
        val contents: List<String>
    ) : Parcelable

    @Parcelize
    data class Modifier(val id: Int, val modifierTitle: String, val groupTitle: String) : Parcelable
}
