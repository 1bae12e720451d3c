/*
 * Holds a printer's connection details, its ticket and receipt options and its assigned
 * categories. It builds a PrinterRequest for sending and moves itself across Android Parcels.
 * writeToParcel and CREATOR.createFromParcel must keep matching order: nullable ints go as a
 * presence flag plus value, booleans as 1 or 0, and categories as a count followed by each nested
 * Category written in place.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import app.request.PrinterRequest

data class Printer(
    val id: Int? = 0,
    val title: String = "",
    val connectionType: String = "",
    val ipAddress: String? = null,
    val port: Int? = null,
    val deviceId: String? = null,
    val brand: String? = null,
    val printOrderTickets: Boolean = true,
    val printReceipts: Boolean = true,
    val categories: List<Category> = emptyList(),
    val isAvailable: Boolean = true
) : Parcelable {
    /**
     * This is an exact, case-sensitive match, so a connectionType of "lan" or " LAN" gives false.
     */
    val isLan
        get() = connectionType == "LAN"

    /**
     * The request leaves out id and reduces each category to its id, so categories with ids 5 and
     * 9 become the list [5, 9].
     */
    fun toRequestBody() = PrinterRequest(
        title = title,
        connectionType = connectionType,
        ipAddress = ipAddress,
        port = port,
        deviceId = deviceId,
        brand = brand,
        printOrderTickets = printOrderTickets,
        printReceipts = printReceipts,
        categories = ArrayList(categories.map { it.id }),
        isAvailable = isAvailable
    )

    override fun toString(): String =
        "Printer(id=$id, title=$title, connectionType=$connectionType, ipAddress=$ipAddress, port=$port, " +
            "deviceId=$deviceId, brand=$brand, printOrderTickets=$printOrderTickets, " +
            "printReceipts=$printReceipts, categories=$categories, isAvailable=$isAvailable"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable int takes a leading flag: id 7 writes 1 then 7, and null writes only 0.
        // createFromParcel reads the flag first and reads the value only when the flag is nonzero.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(title)
        out.writeString(connectionType)
        out.writeString(ipAddress)
        if (port == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(port)
        }
        out.writeString(deviceId)
        out.writeString(brand)
        out.writeInt(if (printOrderTickets) 1 else 0)
        out.writeInt(if (printReceipts) 1 else 0)
        // Size first, then each category written in place
        out.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(out, flags)
        }
        out.writeInt(if (isAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Category (
        val id: Long,
        val title : String
        ) : Parcelable {
        /**
         * Category writes id then title, and its CREATOR reads them in that order. Printer's loop
         * relies on each category taking exactly these two values.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }
        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Printer> {

        override fun createFromParcel(`in`: Parcel): Printer {
            val id: Int? = (if (`in`.readInt() == 0) null else `in`.readInt())
            val title = `in`.readString()!!
            val connectionType = `in`.readString()!!
            val ipAddress = `in`.readString()
            val port = (if (`in`.readInt() == 0) null else `in`.readInt())
            val deviceId = `in`.readString()
            val brand = `in`.readString()
            val printOrderTickets = `in`.readInt() != 0
            val printReceipts = `in`.readInt() != 0
            // count was written from categories.size, so the loop reads exactly that many Category
            // entries before the final isAvailable flag.
            val count = `in`.readInt()
            val categories = ArrayList<Category>(count)
            var index = 0
            while (index != count) {
                categories.add(Category.CREATOR.createFromParcel(`in`))
                index++
            }
            return Printer(
                id = id,
                title = title,
                connectionType = connectionType,
                ipAddress = ipAddress,
                port = port,
                deviceId = deviceId,
                brand = brand,
                printOrderTickets = printOrderTickets,
                printReceipts = printReceipts,
                categories = categories,
                isAvailable = `in`.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Printer?> {
            return arrayOfNulls(size)
        }
    }

}
