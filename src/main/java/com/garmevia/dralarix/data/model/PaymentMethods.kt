package com.garmevia.dralarix.data.model

/** The payment method codes, kept in [PaymentGatewayCodes]; Kotlin callers read them as PaymentMethods.X. */
typealias PaymentMethods = PaymentGatewayCodes
