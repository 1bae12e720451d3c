/*
 * Holds the review list criteria and makes them Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same field order (sort, statuses, ratings, period, search)
 * because the parcel is read by position.
 */
package app.reviews.filter

import android.os.Parcel
import android.os.Parcelable

data class ReviewFilter(
    val sort: String? = null,
    val statuses: List<String> = emptyList(),
    val ratings: List<Int> = emptyList(),
    val period: String? = null,
    val search: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sort)
        out.writeStringList(statuses)
        // Ratings are written as a count followed by each value.
        out.writeInt(ratings.size)
        for (rating in ratings) {
            out.writeInt(rating)
        }
        out.writeString(period)
        out.writeString(search)
    }

    companion object CREATOR : Parcelable.Creator<ReviewFilter> {
        override fun createFromParcel(parcel: Parcel): ReviewFilter {
            val sort = parcel.readString()
            // The non-null assertion relies on writeToParcel always writing statuses as a list,
            // which holds because the field is non-null.
            val statuses = parcel.createStringArrayList()!!
            val count = parcel.readInt()
            // Example: ratings [4, 5] are written as 2, 4, 5, so count is 2 and two ints follow.
            val ratings = ArrayList<Int>(count)
            repeat(count) {
                ratings.add(parcel.readInt())
            }
            return ReviewFilter(
                sort = sort,
                statuses = statuses,
                ratings = ratings,
                period = parcel.readString(),
                search = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReviewFilter?> {
            return arrayOfNulls(size)
        }
    }
}
