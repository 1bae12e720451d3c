/*
 * Describes one product review with its customer, rating, status and creation date, and lets it
 * travel through a Parcel. writeToParcel and the private Parcel constructor must handle the twelve
 * fields in the same order, because a Parcel carries no field names. ReviewStatus maps each state
 * to a string resource for its label and a color resource for display.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.garmevia.dralarix.R
import java.util.Date

data class Review(val id: Long,
                  val product: Long,
                  val productImage: String?,
                  val productName: String?,
                  val orderContent: String?,
                  val isAuthor: Boolean,
                  val customerName: String?,
                  val customerPhone: String?,
                  val rate: Int,
                  val status: ReviewStatus,
                  val text: String?,
                  val createdDate: Date) : Parcelable {

    /**
     * Each constant supplies its own label and color, so adding a state forces both overrides at
     * compile time.
     */
    enum class ReviewStatus {
        PENDING {
            override fun getLabel() = R.string.review_status_pending
            override fun getColor() = R.color.status_color_blue
        },
        PUBLISHED {
            override fun getLabel() = R.string.review_status_published
            override fun getColor() = R.color.status_color_green
        },
        REJECTED {
            override fun getLabel() = R.string.review_status_rejected
            override fun getColor() = R.color.status_color_red
        };

        @StringRes
        abstract fun getLabel(): Int

        @ColorRes
        abstract fun getColor(): Int
    }

    /**
     * Mirrors writeToParcel: isAuthor comes back true for any nonzero int, the status is matched
     * by name with valueOf, and createdDate is cast from the Serializable payload.
     */
    private constructor(source: Parcel) : this(
            source.readLong(),
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readInt(),
            ReviewStatus.valueOf(source.readString()!!),
            source.readString(),
            source.readSerializable() as Date)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(product)
        out.writeString(productImage)
        out.writeString(productName)
        out.writeString(orderContent)
        // Stored as an int, 1 for true and 0 for false, which matches the != 0 check on read.
        out.writeInt(if (isAuthor) 1 else 0)
        out.writeString(customerName)
        out.writeString(customerPhone)
        out.writeInt(rate)
        out.writeString(status.name)
        out.writeString(text)
        out.writeSerializable(createdDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review> = object : Parcelable.Creator<Review> {
            override fun createFromParcel(source: Parcel): Review = Review(source)
            override fun newArray(size: Int): Array<Review?> = arrayOfNulls(size)
        }
    }
}
