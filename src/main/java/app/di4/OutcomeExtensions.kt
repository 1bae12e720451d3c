/*
 * Helpers that branch on the two cases of Outcome.
 */
package app.di4

import app.core.error.AppException

/**
 * Extension functions for the [Outcome] type.
 * */

val <R> Outcome<R>.hasData: Boolean
    get() = this is Outcome.Success && data != null

 inline fun <R> Outcome<R>.onSuccess(action: (R) -> Unit): Outcome<R> {
    if (this is Outcome.Success) action(data)
    return this
}

/**
 * Unlike onSuccess, this returns Unit, so calls cannot be chained after it.
 */
inline fun <R> Outcome<R>.onFailure(action: (AppException) -> Unit) {
    if (this is Outcome.Error) {
        action(exception)
    }
}
