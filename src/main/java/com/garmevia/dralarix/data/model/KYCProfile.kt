/*
 * Holds a customer verification profile and moves it between Android components through Parcel.
 * The profile carries its type, overall status and card status, optional business and signatory
 * details, required and submitted documents, and resubmission notes. Each nested enum writes
 * itself as its constant name and is rebuilt with valueOf. The document record and the profile
 * write their fields in a fixed sequence that their CREATOR objects read back in exactly the same
 * order. Two helper checks combine the overall status with the card status.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class KYCProfile(
    val kycType: KycType,
    val kycTypeDisplay: String,
    val status: KycStatus,
    val statusDisplay: String,
    val creditCardStatus: CreditCardStatus,
    val businessEmail: String?,
    val companyName: String?,
    val tradeName: String?,
    val registeredBusinessMailingAddress: String?,
    val authorizedSignatoryCompleteName: String?,
    val authorizedSignatoryMobileNumber: String?,
    val authorizedSignatoryEmailAddress: String?,
    val requiredDocuments: List<RequiredDocumentType>,
    val documents: List<DocumentFile>,
    val resubmitRequestNotesDisplay: List<String>,
) : Parcelable {

    enum class KycType : Parcelable {
        INDIVIDUAL, SOLE_PROPRIETOR, ONE_PERSON_CORPORATION, PARTNERSHIP, CORPORATION;

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the constant name is stored, so reordering constants is harmless, but renaming
            // or removing one breaks parcels written earlier.
            parcel.writeString(name)
        }

        /**
         * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that
         * Parcelable lookup expects.
         */
        companion object CREATOR : Parcelable.Creator<KycType> {
            /**
             * valueOf throws IllegalArgumentException for an unknown name, and the !! throws if
             * the string read is null.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<KycType>(size)
        }
    }

    enum class KycStatus : Parcelable {
        INCOMPLETE, READY_FOR_REVIEW, SUBMITTED_FOR_REVIEW, UNDER_REVIEW, APPROVED, CHANGES_REQUIRED, FAILED;

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        /**
         * Same name-based encoding as KycType, with the same failure on an unknown or null name.
         */
        companion object CREATOR : Parcelable.Creator<KycStatus> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<KycStatus>(size)
        }
    }

    enum class CreditCardStatus : Parcelable {
        NOT_USED, SUBMITTED_FOR_REVIEW, APPROVED;

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        /**
         * Same name-based encoding as the other enums.
         */
        companion object CREATOR : Parcelable.Creator<CreditCardStatus> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<CreditCardStatus>(size)
        }
    }

    enum class RequiredDocumentType : Parcelable {
        SELFIE_WITH_ID,
        SIGNATORY_ID,
        DTI_REGISTRATION,
        SEC_REGISTRATION,
        ARTICLE_OF_INCORPORATION,
        GENERAL_INFORMATION_SHEET,
        NOTARIZED_SECRETARY_CERTIFICATION,
        SECONDARY_LICENSES;

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        /**
         * Same name-based encoding, and it is called directly by DocumentFile and KYCProfile while
         * reading.
         */
        companion object CREATOR : Parcelable.Creator<RequiredDocumentType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<RequiredDocumentType>(size)
        }
    }

    /**
     * All four fields are non-null, so createFromParcel applies !! to each string and throws if a
     * null was written.
     */
    data class DocumentFile(
        val documentType: RequiredDocumentType,
        val documentTypeDisplay: String,
        val file: String,
        val image: String,
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // The enum is written inline through its own writeToParcel rather than
                // writeParcelable, so no class name is stored and the reader must call
                // RequiredDocumentType.CREATOR itself.
                documentType.writeToParcel(parcel, flags)
                writeString(documentTypeDisplay)
                writeString(file)
                writeString(image)
            }

        }

        companion object CREATOR : Parcelable.Creator<DocumentFile> {
            override fun createFromParcel(parcel: Parcel): DocumentFile {
                return DocumentFile(
                    documentType = RequiredDocumentType.CREATOR.createFromParcel(parcel),
                    documentTypeDisplay = parcel.readString()!!,
                    file = parcel.readString()!!,
                    image = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DocumentFile>(size)
        }
    }

    /**
     * True only when both the card status and the overall status are APPROVED; card APPROVED with
     * status UNDER_REVIEW gives false.
     */
    fun areCardsApproved(): Boolean {
        return creditCardStatus == CreditCardStatus.APPROVED && status == KycStatus.APPROVED
    }

    /**
     * True only for an approved profile whose card is NOT_USED; a card in SUBMITTED_FOR_REVIEW
     * gives false here and in areCardsApproved.
     */
    fun shouldSubmitCreditCard(): Boolean {
        return creditCardStatus == CreditCardStatus.NOT_USED && status == KycStatus.APPROVED
    }

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel field by field, or every
     * later value is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            kycType.writeToParcel(parcel, flags)
            writeString(kycTypeDisplay)
            status.writeToParcel(parcel, flags)
            writeString(statusDisplay)
            creditCardStatus.writeToParcel(parcel, flags)
            // These optional strings may be null; writeString accepts null and plain readString
            // returns it, so null survives the round trip.
            writeString(businessEmail)
            writeString(companyName)
            writeString(tradeName)
            writeString(registeredBusinessMailingAddress)
            writeString(authorizedSignatoryCompleteName)
            writeString(authorizedSignatoryMobileNumber)
            writeString(authorizedSignatoryEmailAddress)

            // Each list is prefixed with its size so the reader knows how many entries follow; two
            // required documents write the int 2 and then two names.
            writeInt(requiredDocuments.size)
            requiredDocuments.forEach { it.writeToParcel(parcel, flags) }

            writeInt(documents.size)
            documents.forEach { it.writeToParcel(parcel, flags) }

            // Paired with createStringArrayList on the read side; its !! holds because this
            // property is non-null and is always written as a list.
            writeStringList(resubmitRequestNotesDisplay)
        }
    }

    companion object CREATOR : Parcelable.Creator<KYCProfile> {
        override fun createFromParcel(parcel: Parcel): KYCProfile {
            // Arguments are evaluated top to bottom, which gives the read sequence that
            // writeToParcel mirrors.
            return KYCProfile(
                kycType = KycType.CREATOR.createFromParcel(parcel),
                kycTypeDisplay = parcel.readString()!!,
                status = KycStatus.CREATOR.createFromParcel(parcel),
                statusDisplay = parcel.readString()!!,
                creditCardStatus = CreditCardStatus.CREATOR.createFromParcel(parcel),
                businessEmail = parcel.readString(),
                companyName = parcel.readString(),
                tradeName = parcel.readString(),
                registeredBusinessMailingAddress = parcel.readString(),
                authorizedSignatoryCompleteName = parcel.readString(),
                authorizedSignatoryMobileNumber = parcel.readString(),
                authorizedSignatoryEmailAddress = parcel.readString(),
                requiredDocuments = List(parcel.readInt()) {
                    // List(n) runs this block n times in sequence, consuming one enum name per
                    // entry; a negative count makes List throw.
                    RequiredDocumentType.CREATOR.createFromParcel(parcel)
                },
                documents = List(parcel.readInt()) {
                    DocumentFile.CREATOR.createFromParcel(parcel)
                },
                resubmitRequestNotesDisplay = parcel.createStringArrayList()!!
            )
        }

        /**
         * Returns an empty array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<KYCProfile>(size)
    }
}
