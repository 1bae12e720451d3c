/*
 * Holds delivery service info that Gson reads, taking the description from the description_page
 * key. The outer class is parcelled by Parcelize. Its nested Description writes and reads its four
 * fields by hand.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SDeliveryInfo(
    @SerializedName("description_page") val description: Description?,
    val providers: List<SDeliveryProvider>? = null
) : Parcelable {

    /**
     * The "about" text of a delivery service: green checkbox items and gray items. Parceled by
     * hand because SDeliveryProvider reads it through CREATOR.
     */
    data class Description(
        val title: String?,
        val description: String?,
        val checkboxArray: List<String>?,
        val grayboxArray: List<String>?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The write order is title, description, checkbox list, gray list, and createFromParcel
         * must read in that same order. A null list is written so that createStringArrayList reads
         * null back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(description)
            out.writeStringList(checkboxArray)
            out.writeStringList(grayboxArray)
        }

        /**
         * The companion object itself is named CREATOR, which exposes it as the static CREATOR
         * field that Parcelable lookup expects.
         */
        companion object CREATOR : Parcelable.Creator<Description> {
            override fun createFromParcel(parcel: Parcel): Description = Description(
                title = parcel.readString(),
                description = parcel.readString(),
                checkboxArray = parcel.createStringArrayList(),
                grayboxArray = parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<Description?> = arrayOfNulls(size)
        }
    }
}
