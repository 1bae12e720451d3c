/*
 * Carries a printer's settings across an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and PrinterRequestCreator reads them back in that same order, so the two methods
 * must change together. Booleans travel as ints, and the nullable port travels as a presence flag.
 */
package app.request

import android.os.Parcel
import android.os.Parcelable
import com.garmevia.dralarix.data.model.ParcelListWriter

data class PrinterRequest(
    val title: String = "",
    val connectionType: String = "LAN",
    val ipAddress: String? = null,
    val port: Int? = null,
    val deviceId: String? = null,
    val brand: String? = null,
    val printOrderTickets: Boolean = true,
    val printReceipts: Boolean = true,
    val categories: List<Long> = listOf(),
    val isAvailable: Boolean = true,
) : Parcelable {

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(title)
            it.writeString(connectionType)
            it.writeString(ipAddress)
            // A null port is written as a single 0; otherwise a 1 flag followed by the value
            port.let { v ->
                if (v == null) it.writeInt(0) else {
                    it.writeInt(1)
                    it.writeInt(v)
                }
            }
            it.writeString(deviceId)
            it.writeString(brand)
            it.writeInt(if (printOrderTickets) 1 else 0)
            it.writeInt(if (printReceipts) 1 else 0)

            // The reader expects an int count followed by that many longs, so this line must write
            // exactly that layout.
            ParcelListWriter.writeCount(categories, it).forEach { v -> it.writeLong((v as Number).toLong()) }
            it.writeInt(if (isAvailable) 1 else 0)
        }
    }

    class PrinterRequestCreator : Parcelable.Creator<PrinterRequest> {

        override fun createFromParcel(source: Parcel): PrinterRequest {
            source.let {
                return PrinterRequest(
                    title = it.readString()!!,
                    connectionType = it.readString()!!,
                    ipAddress = it.readString(),
                    port = if (it.readInt() == 0) null else it.readInt(),
                    deviceId = it.readString(),
                    brand = it.readString(),
                    printOrderTickets = it.readInt() != 0,
                    printReceipts = it.readInt() != 0,
                    categories = List(it.readInt()) { _ -> it.readLong() },
                    isAvailable = it.readInt() != 0,
                )
            }

        }

        override fun newArray(size: Int): Array<PrinterRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrinterRequest> = PrinterRequestCreator()
    }

}
