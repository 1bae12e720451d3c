package app.fragment.factory

import app.auth.login.AuthLoginFragment

class ValueMapperFragmentFactory : th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = AuthLoginFragment()

    /**
     * Example: value 5, origin 2, scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
     */
    companion object {
        /**
         * Returns the distance of [value] from [origin], multiplied by [scale] and shifted by [offset].
         */
        fun mapValue(
            value: Float,
            origin: Float,
            scale: Float,
            offset: Float,
        ): Float = (value - origin) * scale + offset
    }
}
