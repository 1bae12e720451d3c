package app.di4

object ConstantProvider : Function2<mv.d_2, jv.a_2, gu.b_2> {
    /**
     * Built with 0, then b is set to 4 before it is returned.
     */
    override fun invoke(scope: mv.d_2, params: jv.a_2): gu.b_2 = gu.b_2(0).apply {
        b = 4
    }
}
