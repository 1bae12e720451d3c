/*
 * Shrinks images and helps fragments with insets and bottom sheets. decodeScaledBitmap reads only
 * the image bounds first and fits the size inside the given maximum, keeping the aspect ratio. It
 * then decodes at a power-of-two sample size and draws the result into a bitmap of exactly the
 * fitted size. saveScaledBitmap runs it and writes the bitmap to a path, while the other helpers
 * need the fragment's view or dialog to exist already.
 */
package app.core.parse

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View
import app.base.hideKeyboard
import com.garmevia.dralarix.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FragmentUtils {

    /**
     * Creates missing parent directories, writes the scaled image at quality 100 and returns a
     * File for filePath; a failed decode surfaces as an IOException naming the source, and the
     * stream is closed either way.
     */
    fun saveScaledBitmap(
        imageFile: File,
        maxWidth: Float,
        maxHeight: Float,
        compressFormat: Bitmap.CompressFormat,
        filePath: String
    ): File {
        var out: FileOutputStream? = null
        val filename = filePath
        try {
            val dir = File(filePath).parentFile
            if (dir != null && !dir.exists()) {
                dir.mkdirs()
            }
            out = FileOutputStream(filename)
            val scaledBitmap = decodeScaledBitmap(imageFile, maxWidth, maxHeight)
                ?: throw IOException("Could not decode ${imageFile.path}")
            scaledBitmap.compress(compressFormat, 100, out)

        } finally {
            out?.flush()
            out?.close()
        }

        return File(
            filePath
        )
    }


    fun decodeScaledBitmap(
        imageFile: File,
        maxWidth: Float,
        maxHeight: Float
    ): Bitmap? {

        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true

        var scaledBitmap: Bitmap? =
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options)

        // Part 1: Decode image
        val actualHeight = options.outHeight.toFloat()
        val actualWidth = options.outWidth.toFloat()
        val imgRatio = actualWidth / actualHeight
        val maxRatio = maxWidth / maxHeight
        var desiredWidth: Int
        var desiredHeight: Int

        // Example with max 1280x1280: a 4000x3000 image has ratio 1.33, above 1, so it becomes
        // 1280x960; a 3000x4000 image becomes 960x1280; images within the maximum keep their size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                desiredWidth = (maxHeight / actualHeight * actualWidth).toInt()
                desiredHeight = maxHeight.toInt()
            } else if (imgRatio > maxRatio) {
                desiredWidth = maxWidth.toInt()
                desiredHeight = (maxWidth / actualWidth * actualHeight).toInt()
            } else {
                desiredWidth = maxWidth.toInt()
                desiredHeight = maxHeight.toInt()
            }
        } else {
            desiredWidth = actualWidth.toInt()
            desiredHeight = actualHeight.toInt()
        }

        // Part 2: Scale image
        var sampleSize = 1
        if (actualHeight > desiredHeight || actualWidth > desiredWidth) {
            val halfHeight: Int = actualHeight.toInt() / 2
            val halfWidth: Int = actualWidth.toInt() / 2
            // Doubling stops once a half no longer reaches the desired size, so the decoded image
            // never drops below it: for 4000x3000 into 1280x960 the halves 2000 and 1500 pass at
            // 1, 1000 fails at 2, and the image decodes at 2000x1500.
            while (halfHeight / sampleSize >= desiredHeight
                && halfWidth / sampleSize >= desiredWidth
            ) {
                sampleSize *= 2
            }
        }
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false

        if (scaledBitmap != null) {
            val byteCount = (options.outWidth / sampleSize) * (options.outHeight / sampleSize)
            var bytesPerPixel = 4
            when (scaledBitmap.config) {
                Bitmap.Config.ARGB_8888 -> bytesPerPixel = 4
                Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> bytesPerPixel = 2
                else -> bytesPerPixel = 1
            }

            if (byteCount * bytesPerPixel <= scaledBitmap.allocationByteCount) {
                options.inMutable = true
                options.inBitmap = scaledBitmap
            }
        }

        // A 16 KiB scratch buffer for the decoder.
        options.inTempStorage = ByteArray(16 * 1024)

        // reload bitmap with correct options
        try {
            // Running out of memory while decoding yields null instead of a crash.
            scaledBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
            return null
        }

        // Part 3: Replace bitmap ratio
        val unscaledBitmap = scaledBitmap
        try {
            scaledBitmap = Bitmap.createBitmap(
                desiredWidth,
                desiredHeight,
                Bitmap.Config.ARGB_8888
            ) as Bitmap
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
            unscaledBitmap?.recycle()
            return null
        }

        // After the full decode, outWidth and outHeight hold the sampled size, so 1280 / 2000
        // gives 0.64 in the 2000x1500 example.
        val ratioX: Float = desiredWidth / options.outWidth.toFloat()
        val ratioY: Float = desiredHeight / options.outHeight.toFloat()
        val middleX: Float = desiredWidth / 2.0f
        val middleY: Float = desiredHeight / 2.0f

        val scaleMatrix = Matrix()
        // Centering the source on the target's middle and scaling about that point fills the
        // target exactly: the 2000x1500 source drawn at (-360, -270) maps to (0, 0) under 0.64.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
        val canvas = Canvas(scaledBitmap!!);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(
            unscaledBitmap!!,
            middleX - unscaledBitmap.width / 2,
            middleY - unscaledBitmap.height / 2,
            Paint(Paint.FILTER_BITMAP_FLAG)
        );
        unscaledBitmap.recycle();

        // Part 4: Return a copy of the scaled bitmap
        return Bitmap.createBitmap(
            scaledBitmap,
            0,
            0,
            scaledBitmap!!.width,
            scaledBitmap.height,
            Matrix(),
            true
        )
    }

    /** Pads the fragment's view by the system bars' height at the bottom, so no content sits under them. */
    fun setupInsets(fragment: androidx.fragment.app.Fragment) {
        // Without a created view nothing is set.
        val view = fragment.view ?: return
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding changes, replacing any bottom padding set before.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    fun setupKeyboardDismiss(dialogFragment: BottomSheetDialogFragment) {
        // A tap on the sheet outside its fields closes the keyboard.
        dialogFragment.view?.setOnClickListener { it.hideKeyboard() }
    }

    fun expandBottomSheet(dialogFragment: BottomSheetDialogFragment) {
        // Throws if the dialog is not a BottomSheetDialog or its sheet view is not found, so call
        // this once the dialog's content exists.
        val bottomSheet =
            (dialogFragment.dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        // The sheet opens fully expanded and can still be dragged.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.isDraggable = true
    }
}
