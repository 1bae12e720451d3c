/*
 * Holds either a Success with its data or an Error with an AppException.
 */
package app.di4

import app.core.error.AppException

sealed class Outcome<out R> {
    data class Success<out T>(val data: T) : Outcome<T>()

    /**
     * As an Outcome<Nothing>, an Error can stand in for any Outcome<R> because R is covariant.
     */
    data class Error(
        val exception: AppException,
    ) : Outcome<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
