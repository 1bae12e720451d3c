/*
 * Builds an AccountViewModel from the PaymentRepository returned by vmScope.a; the params argument
 * is ignored.
 */
package app.di5

import mv.a
import account.AccountViewModel
import app.delivery4.PaymentRepository
import jv.a_2
import mv.d_2

val AccountViewModelFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, params: a_2 ->
        AccountViewModel(vmScope.a(null, PaymentRepository::class, null) as PaymentRepository)
    }
