package app.fragment.factory

import app.theme.picker.ShopColorsFragment

class ProviderArrayFragmentFactory : th.c_2, si.n_2 {

    override fun d(
        argument: Any?,
    ): Any = ShopColorsFragment()

    /**
     * Each call returns a new one-element array with a fresh instance.
     */
    override fun a(): Array<si.j_2> = arrayOf<si.j_2>(vi.b_2())
}
