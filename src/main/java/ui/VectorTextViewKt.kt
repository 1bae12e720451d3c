/*
 * Sets a TextView's compound drawables from a VectorTextViewParams. Each size and drawable comes
 * from a direct value first, then from a resource. Every drawable present is resized to the same
 * width and height and tinted, then placed in slots that are swapped for RTL.
 */
package ui

import android.widget.TextView
import interop.applyTint
import interop.resizeDrawable
import params.VectorTextViewParams
import res.DrawableLoader

fun TextView.apply(vectorTextViewParams: VectorTextViewParams) {

    // The order is width, then widthRes, then defaultSizeRes. With only defaultSizeRes set, both
    // sizes come from it; with none set, the value is null.
    val width =
        vectorTextViewParams.width ?: vectorTextViewParams.widthRes?.let {
            context.resources.getDimensionPixelSize(it)
        } ?: vectorTextViewParams.defaultSizeRes?.let {
            context.resources.getDimensionPixelSize(it)
        }

    val height =
        vectorTextViewParams.height ?: vectorTextViewParams.heightRes?.let {
            context.resources.getDimensionPixelSize(it)
        } ?: vectorTextViewParams.defaultSizeRes?.let {
            context.resources.getDimensionPixelSize(it)
        }

    val tint = vectorTextViewParams.tint

    // A side with neither a drawable nor a resource stays null and is left empty.
    val startDrawable =
        (vectorTextViewParams.startDrawable ?: vectorTextViewParams.startRes?.let {
            DrawableLoader.getDrawable(context, it)
        })?.resizeDrawable(context, height, width)?.also { it.applyTint(tint) }

    val endDrawable =
        (vectorTextViewParams.endDrawable ?: vectorTextViewParams.endRes?.let {
            DrawableLoader.getDrawable(context, it)
        })?.resizeDrawable(context, height, width)?.also { it.applyTint(tint) }

    val bottomDrawable =
        (vectorTextViewParams.bottomDrawable ?: vectorTextViewParams.bottomRes?.let {
            DrawableLoader.getDrawable(context, it)
        })?.resizeDrawable(context, height, width)?.also { it.applyTint(tint) }

    val topDrawable =
        (vectorTextViewParams.topDrawable ?: vectorTextViewParams.topRes?.let {
            DrawableLoader.getDrawable(context, it)
        })?.resizeDrawable(context, height, width)?.also { it.applyTint(tint) }

    // For RTL, the end drawable takes the left slot and the start drawable takes the right.
    if (vectorTextViewParams.isRtl) {
        setCompoundDrawablesWithIntrinsicBounds(
            endDrawable,
            topDrawable,
            startDrawable,
            bottomDrawable
        )
    } else {
        setCompoundDrawablesWithIntrinsicBounds(
            startDrawable,
            topDrawable,
            endDrawable,
            bottomDrawable
        )
    }

    // A pixel value wins over the resource; with neither set, the padding is unchanged.
    vectorTextViewParams.drawablePadding?.let {
        compoundDrawablePadding = it
    } ?: vectorTextViewParams.drawablePaddingRes?.let {
        compoundDrawablePadding = context.resources.getDimensionPixelSize(it)
    }
}
