/*
 * Supplies a new ShopColorsFragment from d; its argument is unused.
 */
package app.fragment.factory

import app.theme.picker.ShopColorsFragment

class ProviderArrayFragmentFactory : th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = ShopColorsFragment()
}
