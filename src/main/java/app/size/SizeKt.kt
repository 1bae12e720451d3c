/*
 * True only when both dimensions are Original, through data-class equality with Size.ORIGINAL.
 */
package app.size

public val Size.isOriginal: Boolean get() = this == Size.ORIGINAL
