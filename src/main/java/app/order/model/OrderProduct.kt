/*
 * Represents one product line of an order and implements Parcelable by hand, including a styled
 * price and a list of modifiers. The reader must consume fields in the same order they are
 * written: id, image, title, subtitle, price, quantity, modifiers and the status name.
 */
package app.order.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.ParcelListWriter

data class OrderProduct(
    val id: Long,
    val image: String?,
    val title: String,
    val subtitle: String,
    val price: CharSequence,
    val quantity: String,
    val modifiers: List<Order.Modifier>,
    val status: OrderProductStatus,
) : Parcelable {


    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(id)
            writeString(image)
            writeString(title)
            writeString(subtitle)
            // TextUtils writes the CharSequence together with its spans, and CHAR_SEQUENCE_CREATOR
            // reads it back.
            TextUtils.writeToParcel(price, out, flags)
            writeString(quantity)
            // Each item returned by writeList is written with its own writeToParcel.
            // createModifiers expects an int size before these items.
            ParcelListWriter.writeList(modifiers, out).forEach {
                it.writeToParcel(out, flags)
            }
            writeString(status.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderProduct> {
        override fun createFromParcel(parcel: Parcel): OrderProduct {
            return parcel.run {
                OrderProduct(
                    readLong(), readString(), readString()!!, readString()!!,
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    readString()!!,
                    createModifiers(parcel),
                    OrderProductStatus.valueOf(readString()!!)
                )
            }
        }

        /**
         * Reads the size, then creates that many modifiers with the parcelize creator. For
         * example, a size of 2 runs the loop for i = 0 and 1.
         */
        private fun createModifiers(parcel: Parcel): MutableList<Order.Modifier> {
            val size = parcel.readInt()
            val list = ArrayList<Order.Modifier>(size)
            var i = 0
            while (i != size) {
                list.add(kotlinx.parcelize.parcelableCreator<Order.Modifier>().createFromParcel(parcel))
                i++
            }
            return list
        }

        override fun newArray(size: Int): Array<OrderProduct?> {
            return arrayOfNulls(size)
        }
    }

}
