/*
 * Pairs a width and a height; ORIGINAL marks both dimensions as Dimension.Original.
 */
package app.size

public data class Size(
    public val width: Dimension,
    public val height: Dimension,
) {

    public companion object {

        @JvmField public val ORIGINAL: Size = Size(Dimension.Original, Dimension.Original)
    }
}
