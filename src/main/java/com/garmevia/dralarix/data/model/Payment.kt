/*
 * Carries a payment method's settings across Android Parcels: a type, an optional display name and
 * webhook URL, optional production and sandbox field lists, and an enabled flag. Each class writes
 * its properties in a fixed order in writeToParcel, and its Parcel constructor reads them back in
 * that same order, so the two must change together. Each field list is written as a presence flag,
 * then a count, then each field inline through PaymentField's own writer, and it is read back
 * through PaymentField's CREATOR.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class Payment(
	val paymentType: String,
	val paymentTypeDisplay: String?,
	val webhookUrl: String?,
	val productionFields: List<PaymentField>?,
	val sandboxFields: List<PaymentField>?,
	val enabled: Boolean
) : Parcelable {
	data class PaymentField(
		val key: String,
		val value: String?,
		val required: Boolean
	) : Parcelable {
		/**
		 * Reads key, value and required in the order writeToParcel writes them; a null key makes
		 * the non-null assertion throw here.
		 */
		constructor(source: Parcel) : this(
			key = source.readString()!!,
			value = source.readString(),
			required = source.readInt() != 0
		)

		override fun toString(): String = "Field(key=$key, value=$value, required=$required)"

		override fun describeContents() = 0

		override fun writeToParcel(writeParcel: Parcel, flags: Int) = writeParcel.run {
			writeString(key)
			writeString(value)
			// Booleans travel as an Int, 1 for true and 0 for false; reading treats any non-zero
			// value as true.
			writeInt(if (required) 1 else 0)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<PaymentField> = object : Parcelable.Creator<PaymentField> {
				override fun createFromParcel(source: Parcel): PaymentField = PaymentField(source)

				override fun newArray(size: Int): Array<PaymentField?> = arrayOfNulls(size)
			}
		}
	}

	constructor(source: Parcel) : this(
		paymentType = source.readString()!!,
		paymentTypeDisplay = source.readString(),
		webhookUrl = source.readString(),
		productionFields = if (source.readInt() == 0) null else {
			val fieldsLength = source.readInt()
			val fieldsTemp = ArrayList<PaymentField>(fieldsLength)
			repeat(fieldsLength) {
				fieldsTemp.add(PaymentField.CREATOR.createFromParcel(source))
			}
			fieldsTemp
		},
		sandboxFields = if (source.readInt() == 0) null else {
			val fieldsLength = source.readInt()
			val fieldsTemp = ArrayList<PaymentField>(fieldsLength)
			repeat(fieldsLength) {
				fieldsTemp.add(PaymentField.CREATOR.createFromParcel(source))
			}
			fieldsTemp
		},
		enabled = source.readInt() != 0
	)

	override fun describeContents() = 0

	override fun writeToParcel(writeParcel: Parcel, flags: Int) = writeParcel.run {
		writeString(paymentType)
		writeString(paymentTypeDisplay)
		writeString(webhookUrl)
		if (productionFields == null) writeInt(0)
		else this.run {
			writeInt(1)
			writeInt(productionFields.size)
			productionFields.forEach { i ->
				i.writeToParcel(this, flags)
			}
		}
		if (sandboxFields == null) writeInt(0)
		else this.run {
			writeInt(1)
			writeInt(sandboxFields.size)
			sandboxFields.forEach { i ->
				i.writeToParcel(this, flags)
			}
		}
		writeInt(if (enabled) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
			override fun createFromParcel(source: Parcel): Payment = Payment(source)

			override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
		}
	}
}
