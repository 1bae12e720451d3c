// Stand-in backend (see BackendServer.kt), the Home tab's area: the sales analytics per period,
// computed from the orders the orders area holds and the visits customers made to the online
// store; the promotional banners the server offers per platform; the QR code of the shop's link,
// drawn as a PNG image (zxing) from the link the server holds for the shop; and the design web
// app's blank page that the chatbot opens.
package backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import javax.imageio.ImageIO

class Home(server: BackendServer) : Area(server) {

    /** A customer's visit to a shop's online store: its home page, or a product's page. */
    data class Visit(val user: String, val productPage: Boolean, val at: Date = Date())

    /** The visits made to the shops' online stores, in order. */
    val visits = mutableListOf<Visit>()

    /**
     * The banners the server offers (the app's Banner fields, snake_case), each with the
     * "platform_type" it is made for (ANDROID or IOS); none unless a test adds them.
     */
    val banners = mutableListOf<Map<String, Any?>>()

    /** The links whose QR code the server sent, in order. */
    val qrCodesServed = mutableListOf<String>()

    override fun answer(call: Call): MockResponse? = when ("${call.method} ${call.path}") {
        "GET v1/ecommerce/analytics/data/" -> server.withUser(call.request) { user -> analytics(user, call.query("period")) }
        "GET v1/ecommerce/settings/dralarix-banners/" -> {
            val platform = call.query("platform_type")
            if (platform !in PLATFORMS) server.error(400, mapOf("platform_type" to listOf("\"$platform\" is not a valid choice.")))
            else server.ok(banners.filter { it["platform_type"] == platform }.map { it - "platform_type" })
        }
        "GET v1/shopify/merchant/download_qr_code/" -> server.withUser(call.request) { user ->
            val link = server.merchantOf(user)["store_url"] as? String
            if (link.isNullOrBlank()) server.error(404, mapOf("detail" to "The shop has no link yet."))
            else MockResponse().also { qrCodesServed += link }.setResponseCode(200).setHeader("Content-Type", "image/png").setBody(Buffer().write(qrCode(link)))
        }
        // The design web app, whose pages the app shows in its web views (the chatbot's is blank?path=m-chatbot).
        "GET /design/blank" -> MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html")
            .setBody("<!doctype html><html><body data-path=\"${call.query("path").orEmpty().replace(Regex("[^a-z0-9-]"), "")}\"></body></html>")
        else -> null
    }

    /**
     * The shop's orders placed in the period (cancelled, rejected and demo ones left out) and their
     * total, and the visits to its store and to its products' pages. The period is today,
     * yesterday, week (the last 7 days) or month (the last 30 days); none (or empty) is today.
     */
    private fun analytics(user: String, period: String?): MockResponse {
        val today = LocalDate.now()
        val from = when (period.orEmpty()) {
            "", "today" -> today
            "yesterday" -> today.minusDays(1)
            "week" -> today.minusDays(7)
            "month" -> today.minusDays(30)
            else -> return server.error(400, mapOf("period" to listOf("\"$period\" is not a valid choice.")))
        }
        val to = if (period == "yesterday") from else today
        fun inPeriod(date: Date) = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().let { it >= from && it <= to }
        val orders = server.orders.ordersOf(user).filter {
            it["fulfillment_status"] !in listOf("CANCELLED", "REJECTED") && it["is_demo_order"] != true && inPeriod(DATE.get()!!.parse(it["created_date"] as String)!!)
        }
        val shopVisits = visits.filter { it.user == user && inPeriod(it.at) }
        return server.ok(mapOf(
            "total_orders" to orders.size,
            "total_sales" to orders.sumOf { (it["amount"] as String).toDouble() },
            "store_visits" to shopVisits.count { !it.productPage },
            "products_page_visits" to shopVisits.count { it.productPage },
        ))
    }

    /** The QR code of [text] as a PNG image, black on white. */
    private fun qrCode(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private companion object {
        val PLATFORMS = listOf("ANDROID", "IOS")
        val DATE: ThreadLocal<java.text.SimpleDateFormat> =
            ThreadLocal.withInitial { java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.US) }
    }
}
