package com.garmevia.dralarix.data.model

/**
 * Full name, falling back to the phone number and then the e-mail when blank.
 */
fun Customer.getName(): String {
    // Trimming removes the space left when one name part is empty.
    var name: String? = "$firstName $lastName".trim()
    if (name.isNullOrBlank()) {
        name = phoneNumber
    }
    if (name.isNullOrBlank()) {
        name = email
    }
    return name ?: ""
}

/**
 * Blank parts are dropped, and the remaining ones are joined with ", ".
 */
fun Customer.getNameAndPhone(): String {
    return listOfNotNull(
        "$firstName $lastName".trim(),
        phoneNumber,
    ).filterNot { it.isBlank() }.joinToString()
}
