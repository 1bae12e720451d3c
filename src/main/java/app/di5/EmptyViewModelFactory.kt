/*
 * Builds an EmptyViewModel with no arguments, ignoring both scope and params.
 */
package app.di5

import app.payment.sbpay.EmptyViewModel
import jv.a_2
import mv.d_2

val EmptyViewModelFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, params: a_2 ->
        EmptyViewModel()
    }
