/*
 * Resolves a picked image Uri to a file and rescales it step by step through a fixed ladder of
 * sizes until its decoded bounds fit 1080×1080. compressUri hands the file to compressUntilFits,
 * which calls compressAtSize with rising indexes and checks each result with compressResolution;
 * compressUri turns any exception into null.
 */
package app.layout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.core.parse.FragmentUtils
import app.ui.picker.FileCopier
import app.ui.picker.UriFileHelper
import java.io.File

class ImageCompressor(private val context: Context) {

    private val maxWidth = 1080
    private val maxHeight = 1080
    private val filesDir = context.filesDir

    suspend fun compressUri(uri: Uri): File? {
        return try {
            val source = UriFileHelper.fileFromUri(uri, context) ?: return null
            compressUntilFits(source)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Resolution escalation: tries decreasing target sizes
     * until the decoded dimensions fit within the maximum.
     */
    fun compressUntilFits(source: File): File? {
        var best: File? = null
        var level = 0
        while (true) {
            best?.delete() // Remove the previous attempt
            // A null result, reached at the latest once the index passes the fifteen sizes, ends
            // the loop; the fallback then rebuilds the last index that produced an oversized file.
            val current = compressAtSize(source, level) ?: break
            
            // Returns at the first level whose output decodes within the maximum bounds.
            if (!compressResolution(current)) {
                FileCopier.copy(source, current)
                return current
            }
            
            best = current
            level += 1
        }
        return if (level > 0) compressAtSize(source, level - 1) else null
    }

    fun compressAtSize(source: File, index: Int): File? {
        val dimensions = listOf(
            intArrayOf(2448, 3264), intArrayOf(2008, 3032), intArrayOf(1944, 2580),
            intArrayOf(1680, 2240), intArrayOf(1536, 2048), intArrayOf(1200, 1600),
            intArrayOf(1024, 1392), intArrayOf(960, 1280),  intArrayOf(768, 1024),
            intArrayOf(600, 800),   intArrayOf(480, 640),   intArrayOf(240, 320),
            intArrayOf(120, 160),   intArrayOf(60, 80),     intArrayOf(30, 40)
        )
        if (index >= dimensions.size) return null
        val (w, h) = dimensions[index]
        
        // Sizes above 1080 on either side become 1080×1080, so indexes 0 to 7 all request
        // 1080×1080 and only 768×1024 and smaller keep their own size.
        val exceeds = maxWidth > 0 && maxHeight > 0 && (w > maxWidth || h > maxHeight)
        val targetW = if (exceeds) maxWidth else w
        val targetH = if (exceeds) maxHeight else h
        
        // PNG is kept only for paths ending in .png; every other source is written as JPEG.
        val format = if (source.absolutePath.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val hash = UriFileHelper.fileName(Uri.fromFile(source))
        val target = UriFileHelper.createFile(filesDir, hash) ?: return null 
        
        return FragmentUtils.saveScaledBitmap(
            source, targetW.toFloat(), targetH.toFloat(), format,
            target.absolutePath
        )
    }

    private fun compressResolution(file: File): Boolean {
        if (maxWidth <= 0 || maxHeight <= 0) return false
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, only the dimensions are read into options, so no pixel
        // memory is allocated.
        BitmapFactory.decodeFile(file.absolutePath, options)
        return options.outWidth > maxWidth || options.outHeight > maxHeight
    }
}
