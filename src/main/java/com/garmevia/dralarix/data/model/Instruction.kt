package com.garmevia.dralarix.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Pickup settings. paymentTypes holds standard payment types, customPaymentTypes the ids of
 * custom payments.
 */
@Parcelize
data class Instruction(
    val instruction: String?,
    val isActive: Boolean,
    val preparationTime: String?,
    val showPreparationTime: Boolean,
    val paymentTypes: List<String>?,
    val customPaymentTypes: List<Long>?,
    /** The pickup page's link, which the QR type sheet opens. */
    val link: String? = null
) : Parcelable
