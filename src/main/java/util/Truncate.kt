package util

/** The first [maxLength] characters of this string; a shorter string is returned whole. */
fun String.truncate(maxLength: Int): String = take(maxLength)
