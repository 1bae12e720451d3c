package backend

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.io.IOException

/**
 * The native half of android.graphics.pdf.PdfRenderer (pdfium behind PdfProcessor), which Robolectric
 * leaves out: its PdfProcessor.create fails on the JVM's FileDescriptor. This one reads plain,
 * uncompressed PDFs such as the backend stand-in writes: each page's MediaBox, and from its content
 * stream the filled rectangles (`re`, `f`) and the text lines (`Tf`, `Td`, `Tj`), drawn in black
 * onto the bitmap as pdfium draws them (scaled to the bitmap unless a transform is given, nothing
 * drawn under them). Registered in robolectric.properties.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class ShadowPdfProcessor {
    private class Page(val width: Int, val height: Int, val content: String)

    private var pages: List<Page> = emptyList()

    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw IOException("file not in PDF format or corrupted")
        val objects = Regex("""(\d+) 0 obj\n(.*?)\nendobj""", RegexOption.DOT_MATCHES_ALL).findAll(text)
            .associate { it.groupValues[1].toInt() to it.groupValues[2] }
        pages = objects.values.filter { Regex("""/Type /Page\b""").containsMatchIn(it) }.map { page ->
            val box = Regex("""/MediaBox \[([-\d. ]+)]""").find(page)?.groupValues?.get(1)?.trim()?.split(Regex(" +"))?.map { it.toFloat() }
                ?: throw IOException("page without a MediaBox")
            val stream = Regex("""/Contents (\d+) 0 R""").find(page)?.groupValues?.get(1)?.toInt()?.let { objects[it] }.orEmpty()
            Page((box[2] - box[0]).toInt(), (box[3] - box[1]).toInt(), stream.substringAfter("stream\n", "").substringBeforeLast("\nendstream"))
        }
    }

    @Implementation fun getNumPages(): Int = pages.size
    @Implementation fun getPageWidth(index: Int): Int = pages[index].width
    @Implementation fun getPageHeight(index: Int): Int = pages[index].height
    @Implementation fun retainPage(index: Int) {}
    @Implementation fun releasePage(index: Int) {}
    @Implementation fun ensurePdfDestroyed() { pages = emptyList() }
    @Implementation fun scaleForPrinting(): Boolean = false
    @Implementation fun getDocumentLinearizationType(): Int = 0
    @Implementation fun getPdfFormType(): Int = 0

    @Implementation
    fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, renderFormFields: Boolean) {
        val page = pages[index]
        // Page space (points, y up) to the bitmap: flipped, then the caller's transform or a fit to the bitmap.
        val toBitmap = Matrix().apply {
            setScale(1f, -1f)
            postTranslate(0f, page.height.toFloat())
            if (transform != null) postConcat(transform)
            else postScale(bitmap.width.toFloat() / page.width, bitmap.height.toFloat() / page.height)
        }
        val canvas = Canvas(bitmap)
        clip?.let { canvas.clipRect(it) }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
        val scale = toBitmap.mapRadius(1f)
        val operands = ArrayList<String>()
        var fontSize = 12f
        var textX = 0f
        var textY = 0f
        val rects = ArrayList<RectF>()
        Regex("""\((?:\\.|[^\\)])*\)|[^\s()]+""").findAll(page.content).map { it.value }.forEach { token ->
            when (token) {
                "re" -> {
                    val (x, y, w, h) = operands.takeLast(4).map { it.toFloat() }
                    rects += RectF(x, y, x + w, y + h).also { toBitmap.mapRect(it) }
                }
                "f", "F" -> { rects.forEach { canvas.drawRect(it, paint) }; rects.clear() }
                "BT" -> { textX = 0f; textY = 0f }
                "Tf" -> fontSize = operands.last().toFloat()
                "Td" -> { textX += operands[operands.size - 2].toFloat(); textY += operands.last().toFloat() }
                "Tj" -> {
                    val at = floatArrayOf(textX, textY).also { toBitmap.mapPoints(it) }
                    val line = operands.last().removeSurrounding("(", ")").replace(Regex("""\\(.)"""), "$1")
                    canvas.drawText(line, at[0], at[1], paint.apply { textSize = fontSize * scale })
                }
            }
            if (token.first().isLetter()) operands.clear() else operands += token
        }
    }
}
