/*
 * Models a delivery provider with its rates and parcels it by hand. disable and enable return
 * copies in which every rate has enabled set to false or true, and the original is left unchanged.
 * writeToParcel writes the key, the title, both logos, a presence flag followed by the
 * description, then the rate count and each Rate. The private constructor reads these back in
 * exactly that order and hands nested values to their CREATORs.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SDeliveryProvider(
    val key: String,
    val title: String,
    val logo: String?,
    val sliderLogo: String?,
    @SerializedName("description_page") val description: SDeliveryInfo.Description?,
    val rates: List<Rate> = emptyList()
) : Parcelable {
    fun disable() = copy(
        rates = rates.map { it.copy(enabled = false) }
    )

    fun enable() = copy(
        rates = rates.map { it.copy(enabled = true) }
    )

    data class Rate(
        val id: Long,
        val rate: String,
        val rateDisplay: String,
        val deliveryTime: String,
        val enabled: Boolean
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(rate)
            out.writeString(rateDisplay)
            out.writeString(deliveryTime)
            out.writeInt(if (enabled) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Rate> {
            override fun createFromParcel(source: Parcel): Rate = Rate(
                parcel = source
            )

            override fun newArray(size: Int): Array<Rate?> = arrayOfNulls(size)
        }

        // Fields are read in the order Rate.writeToParcel writes them, and enabled comes back true
        // for any nonzero int.
        private constructor(parcel: Parcel) : this(
            id = parcel.readLong(),
            rate = parcel.readString()!!,
            rateDisplay = parcel.readString()!!,
            deliveryTime = parcel.readString()!!,
            enabled = parcel.readInt() != 0
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(title)
        out.writeString(logo)
        out.writeString(sliderLogo)
        // A flag of 0 means no description follows, and the reader checks this int before it calls
        // Description.CREATOR.
        if (description == null) out.writeInt(0) else {
            out.writeInt(1)
            description.writeToParcel(out, flags)
        }
        // The count goes before the rates so the reader can size List(n). An empty list writes 0
        // and reads back as an empty list.
        out.writeInt(rates.size)
        rates.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SDeliveryProvider> {
        override fun createFromParcel(source: Parcel): SDeliveryProvider = SDeliveryProvider(
            parcel = source
        )

        override fun newArray(size: Int): Array<SDeliveryProvider?> = arrayOfNulls(size)
    }

    private constructor(parcel: Parcel) : this(
        key = parcel.readString()!!,
        title = parcel.readString()!!,
        logo = parcel.readString(),
        sliderLogo = parcel.readString(),
        description = if (parcel.readInt() == 0) null else {
            SDeliveryInfo.Description.CREATOR.createFromParcel(parcel)
        },
        rates = List(parcel.readInt()) { Rate.CREATOR.createFromParcel(parcel) }
    )
}
