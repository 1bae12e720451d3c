/*
 * Carries a subscription's price, status, dates, plan and note across Android Parcels. The Parcel
 * constructor must read in the exact order writeToParcel writes: price, status name, three dates,
 * the plan's two strings inline, then the note.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class SubscriptionDetails(
	val customPrice: Double,
	val status: SubscriptionStatus,
	val startDate: Date?,
	val endDate: Date?,
	val canceledAt: Date?,
	val plan: Plan,
	val note: String
) : Parcelable {

	val isProPlanActive: Boolean
		get() = plan.name == "" && listOf(SubscriptionStatus.ACTIVE, SubscriptionStatus.TRIALING).contains(status)

	data class Plan(
		val name: String,
		val description: String
	) : Parcelable {
		constructor(source: Parcel) : this(
			name = source.readString()!!,
			description = source.readString()!!
		)

		override fun describeContents() = 0

		override fun writeToParcel(writeParcel: Parcel, flags: Int) = writeParcel.run {
			writeString(name)
			writeString(description)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Plan> = object : Parcelable.Creator<Plan> {
				override fun createFromParcel(source: Parcel): Plan = Plan(source)

				override fun newArray(size: Int): Array<Plan?> = arrayOfNulls(size)
			}
		}
	}

	enum class SubscriptionStatus {
		INCOMPLETE,
		INCOMPLETE_EXPIRED,
		TRIALING,
		ACTIVE,
		PAST_DUE,
		CANCELED,
		UNPAID,
	}

	constructor(source: Parcel) : this(
		customPrice = source.readDouble(),
		status = SubscriptionStatus.valueOf(source.readString()!!),
		startDate = source.readSerializable() as Date?,
		endDate = source.readSerializable() as Date?,
		canceledAt = source.readSerializable() as Date?,
		plan = Plan(source),
		note = source.readString()!!
	)

	override fun describeContents() = 0

	override fun writeToParcel(writeParcel: Parcel, flags: Int) = writeParcel.run {
		writeDouble(customPrice)
		writeString(status.name)
		writeSerializable(startDate)
		writeSerializable(endDate)
		writeSerializable(canceledAt)
		plan.writeToParcel(this, flags)
		writeString(note)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SubscriptionDetails> = object : Parcelable.Creator<SubscriptionDetails> {
			override fun createFromParcel(source: Parcel): SubscriptionDetails = SubscriptionDetails(source)

			override fun newArray(size: Int): Array<SubscriptionDetails?> = arrayOfNulls(size)
		}
	}
}
