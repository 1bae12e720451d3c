package util

/** True when the text holds more than whitespace. */
val String.hasText: Boolean get() = isNotBlank()
