// Stand-in for EscPosPrinter of the ESC/POS thermal printer library (DantSu
// ESCPOS-ThermalPrinter-Android, which no registry serves): prints the library's formatted text
// as ESC/POS commands on a connection. Each line starts with its alignment ([L], [C], [R]; several
// on one line share it, e.g. "[L]Subtotal [R]10.00"); <b>, <u>, <font size='...'> (normal, wide,
// tall, big, big-2 ...) style the text and <qrcode size='mm'>data</qrcode> prints a QR code. Text
// goes out in code page Windows-1252 (ESC t 16), as the library's default.
package com.dantsu.escposprinter

import com.dantsu.escposprinter.connection.DeviceConnection
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

class EscPosPrinter(
    private val printer: DeviceConnection,
    private val printerDpi: Int,
    printerWidthMM: Float,
    private val printerNbrCharactersPerLine: Int,
) {
    init {
        printer.connect()
    }

    fun printFormattedText(text: String): EscPosPrinter {
        printer.write(INIT + byteArrayOf(ESC, 't'.code.toByte(), 16))
        text.split("\n").forEach { printer.write(line(it)) }
        printer.send()
        return this
    }

    /** Prints [text], feeds the paper out and cuts it. */
    fun printFormattedTextAndCut(text: String): EscPosPrinter {
        printFormattedText(text)
        printer.write(byteArrayOf(ESC, 'd'.code.toByte(), 4, GS, 'V'.code.toByte(), 1))
        printer.send()
        return this
    }

    fun disconnectPrinter() {
        printer.disconnect()
    }

    private fun line(line: String): ByteArray {
        val out = ByteArrayOutputStream()
        val segments = ALIGN.findAll(line).map { it.groupValues[1] to it.groupValues[2] }.toList()
            .ifEmpty { listOf("L" to line) }
        val qr = QR.find(line)
        if (qr != null) {
            out.write(byteArrayOf(ESC, 'a'.code.toByte(), ALIGNMENTS.indexOf(segments.first().first).toByte()))
            val data = qr.groupValues[2].toByteArray(CHARSET)
            val module = ((qr.groupValues[1].toIntOrNull() ?: 20) * printerDpi / 25.4 / 25).toInt().coerceIn(1, 16)
            out.write(qrCommand(49, 67, module.toByte()))
            out.write(qrCommand(49, 69, 48))
            out.write(qrCommand(49, 80, 48, *data))
            out.write(qrCommand(49, 81, 48))
            out.write(LF.toInt())
            return out.toByteArray()
        }
        if (segments.size == 1) out.write(byteArrayOf(ESC, 'a'.code.toByte(), ALIGNMENTS.indexOf(segments[0].first).toByte()))
        else out.write(byteArrayOf(ESC, 'a'.code.toByte(), 0))
        var column = 0
        for ((align, content) in segments) {
            if (segments.size > 1) {
                val width = width(content)
                val start = when (align) {
                    "C" -> (printerNbrCharactersPerLine - width) / 2
                    "R" -> printerNbrCharactersPerLine - width
                    else -> column
                }.coerceAtLeast(column)
                out.write(" ".repeat(start - column).toByteArray(CHARSET))
                column = start + width
            }
            styled(content, out)
        }
        out.write(byteArrayOf(ESC, 'E'.code.toByte(), 0, ESC, '-'.code.toByte(), 0, GS, '!'.code.toByte(), 0, LF))
        return out.toByteArray()
    }

    /** Writes the text of [content] with its style tags turned into commands. */
    private fun styled(content: String, out: ByteArrayOutputStream) {
        var at = 0
        for (tag in TAG.findAll(content)) {
            out.write(content.substring(at, tag.range.first).toByteArray(CHARSET))
            at = tag.range.last + 1
            out.write(when (tag.groupValues[1].lowercase()) {
                "b" -> byteArrayOf(ESC, 'E'.code.toByte(), 1)
                "/b" -> byteArrayOf(ESC, 'E'.code.toByte(), 0)
                "u" -> byteArrayOf(ESC, '-'.code.toByte(), 1)
                "/u" -> byteArrayOf(ESC, '-'.code.toByte(), 0)
                "font" -> byteArrayOf(GS, '!'.code.toByte(), size(tag.groupValues[2]).toByte())
                else -> byteArrayOf(GS, '!'.code.toByte(), 0)
            })
        }
        out.write(content.substring(at).toByteArray(CHARSET))
    }

    /** The columns [content] takes on paper: double for wide and big text. */
    private fun width(content: String): Int {
        var width = 0
        var factor = 1
        var at = 0
        for (tag in TAG.findAll(content) + sequenceOf(null)) {
            width += (content.substring(at, tag?.range?.first ?: content.length).length) * factor
            if (tag == null) break
            at = tag.range.last + 1
            when (tag.groupValues[1].lowercase()) {
                "font" -> factor = (size(tag.groupValues[2]) shr 4) + 1
                "/font" -> factor = 1
            }
        }
        return width
    }

    /** GS ! n for a font size: n's high half widens the text, its low half makes it taller. */
    private fun size(attributes: String): Int = when (val size = SIZE.find(attributes)?.groupValues?.get(1) ?: "normal") {
        "wide" -> 0x10
        "tall" -> 0x01
        "big" -> 0x11
        else -> size.removePrefix("big-").toIntOrNull()?.coerceIn(2, 7)?.let { (it shl 4) or it } ?: 0
    }

    /** GS ( k with its length, function and data. */
    private fun qrCommand(cn: Byte, fn: Byte, vararg data: Byte): ByteArray {
        val length = data.size + 2
        return byteArrayOf(GS, '('.code.toByte(), 'k'.code.toByte(), (length and 0xff).toByte(), (length shr 8).toByte(), cn, fn) + data
    }

    private companion object {
        const val ESC: Byte = 0x1B
        const val GS: Byte = 0x1D
        const val LF: Byte = 0x0A
        val INIT = byteArrayOf(ESC, '@'.code.toByte())
        val CHARSET: Charset = Charset.forName("windows-1252")
        val ALIGNMENTS = listOf("L", "C", "R")
        val ALIGN = Regex("\\[([LCR])]((?:(?!\\[[LCR]]).)*)")
        val QR = Regex("<qrcode(?:\\s+size='(\\d+)')?>(.*?)</qrcode>")
        val TAG = Regex("<(/?(?:b|u|font))((?:\\s+[a-z]+='[^']*')*)>", RegexOption.IGNORE_CASE)
        val SIZE = Regex("size='([^']*)'")
    }
}
