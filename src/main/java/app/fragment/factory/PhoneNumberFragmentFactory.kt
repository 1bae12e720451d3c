/*
 * Supplies a ShopDetailFragment whose arguments hold the given phone under the "phone" key.
 */
package app.fragment.factory

import app.checkout.address.ShopDetailFragment

class PhoneNumberFragmentFactory(val phone: String) : th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = ShopDetailFragment().apply {
        arguments = p3.c_2.b("phone" to phone)
    }
}
