/*
 * Customer and its nested value types are flattened into an Android Parcel and rebuilt from it, so
 * a customer can be passed between components. Each type's writeToParcel writes its fields in a
 * fixed order, and its Parcel constructor reads them back in exactly that order. The CREATOR
 * companions give the framework a way to call that constructor. Nullable nested objects and
 * numbers are preceded by an int flag, 0 for null and 1 for present. Nested types write straight
 * into the same parcel rather than as separate parcelables.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Customer(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val email: String?,
    val lastAddress: Address?,
    val customerType: CustomerType,
    val isGuestCustomer: Boolean,
    val orders: Orders,
    val createdDate: Date?,
    val loyaltyProgram: LoyaltyProgram?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field, or every later value is misread. The !! on
     * the first three strings throws if the parcel holds null at that position. For example, a 0
     * flag before the address yields null and skips Address entirely.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
        CustomerType.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        Orders.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else LoyaltyProgram.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        // A 1 tells the reader that an Address follows inline; a 0 means nothing more is written
        // for it.
        if (lastAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastAddress.writeToParcel(parcel, flags)
        }
        customerType.writeToParcel(parcel, flags)
        parcel.writeInt(if (isGuestCustomer) 1 else 0)
        orders.writeToParcel(parcel, flags)
        // A null createdDate is written as well, and the reader casts it back to Date?.
        parcel.writeSerializable(createdDate)
        if (loyaltyProgram == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loyaltyProgram.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The framework looks this object up by the name CREATOR to rebuild Customers; newArray
     * returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer = Customer(parcel)
        override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
    }

    data class CustomerType(
        val value: String,
        val label: String
    ) : Parcelable {
        /**
         * Reads value, then label, matching the write order below.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
            parcel.writeString(label)
        }

        override fun describeContents(): Int = 0

        /** The server value, by which filters and requests name the type. */
        val id: String get() = value

        /** The label shown for the type. */
        val title: String get() = label

        companion object CREATOR : Parcelable.Creator<CustomerType> {
            override fun createFromParcel(parcel: Parcel): CustomerType = CustomerType(parcel)
            override fun newArray(size: Int): Array<CustomerType?> = arrayOfNulls(size)
        }
    }

    data class Orders(
        val total: Int,
        val sum: Double
    ) : Parcelable {
        /**
         * Reads total as an int and then sum as a double; swapping the reads would misinterpret
         * the bytes.
         */
        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readDouble())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(total)
            parcel.writeDouble(sum)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Orders> {
            override fun createFromParcel(parcel: Parcel): Orders = Orders(parcel)
            override fun newArray(size: Int): Array<Orders?> = arrayOfNulls(size)
        }
    }

    data class LoyaltyProgram(
        val points: Double?,
        val salesGenerated: Double?
    ) : Parcelable {
        /**
         * Each double has its own presence flag. For example, points null and salesGenerated 2.5
         * are written as 0, 1, 2.5 and read back as (null, 2.5).
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (points == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(points)
            }
            if (salesGenerated == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(salesGenerated)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<LoyaltyProgram> {
            override fun createFromParcel(parcel: Parcel): LoyaltyProgram = LoyaltyProgram(parcel)
            override fun newArray(size: Int): Array<LoyaltyProgram?> = arrayOfNulls(size)
        }
    }
}
