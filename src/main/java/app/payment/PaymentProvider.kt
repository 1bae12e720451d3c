/*
 * Holds a payment option's display data, that is logo resources, id, label and description, plus
 * an optional Payment and CustomPayment, and parcels itself by hand. writeToParcel and CREATOR
 * must keep the same field order. Each optional object is preceded by an int flag, 0 when absent
 * and 1 when present.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import com.garmevia.dralarix.data.model.CustomPayment
import com.garmevia.dralarix.data.model.Payment

data class PaymentProvider(
    val logo: Int,
    val itemLogo: Int,
    val id: String,
    val label: String,
    val description: String = "",
    val payment: Payment? = null,
    val customPayment: CustomPayment? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(logo)
        out.writeInt(itemLogo)
        out.writeString(id)
        out.writeString(label)
        out.writeString(description)
        // The flag lets the reader detect null without touching Payment's fields, so a null
        // payment writes just 0.
        if (payment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            payment.writeToParcel(out, flags)
        }
        if (customPayment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            customPayment.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentProvider> = object : Parcelable.Creator<PaymentProvider> {
            // readString()!! would throw on null, but writeToParcel only writes these strings from
            // non-null fields.
            override fun createFromParcel(parcel: Parcel): PaymentProvider {
                return PaymentProvider(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.let { Payment.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { CustomPayment.CREATOR.createFromParcel(parcel) }
                )
            }
            override fun newArray(size: Int): Array<PaymentProvider?> = arrayOfNulls(size)
        }
    }
}
