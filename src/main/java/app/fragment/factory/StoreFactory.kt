package app.fragment.factory

import app.di5.StoreFragment

/** Builds the store screen; the argument is ignored. */
class StoreFactory : th.c_2 {
    override fun d(argument: Any?): Any = StoreFragment()
}
