package app.ui.picker

import androidx.exifinterface.media.ExifInterface
import java.io.File

/** Copies the photo's Exif data (orientation, date, place, camera) to its compressed copy. */
object FileCopier {

    private val tags = listOf(
        ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL
    )

    fun copy(source: File, target: File) {
        try {
            val from = ExifInterface(source.absolutePath)
            val to = ExifInterface(target.absolutePath)
            for (tag in tags) from.getAttribute(tag)?.let { to.setAttribute(tag, it) }
            to.saveAttributes()
        } catch (e: Exception) {
            // A format without Exif support (PNG) keeps the copy as it is.
        }
    }
}
