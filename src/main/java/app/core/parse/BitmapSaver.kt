/*
 * Turns a layout into a shareable PNG. captureLayout copies the layout's on-screen pixels into a
 * bitmap and passes it to a callback, saveBitmapToShareUri writes a bitmap to the app cache and
 * returns a FileProvider content URI for it, and shareImage offers that URI through the system
 * chooser. The callback of captureLayout may run later on the given looper, so saving and sharing
 * belong inside it.
 */
package app.core.parse

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.garmevia.dralarix.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapSaver {
    fun saveBitmapToShareUri(context: Context, bitmap: Bitmap): Uri? {
        val cacheDir = File(context.cacheDir, "shared_images")
        var _uri: Uri? = null
        try {
            cacheDir.mkdirs()
            // The name is fixed, so each save overwrites the previous image.
            val file = File(cacheDir, "shared_images.png")
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()

            _uri = FileProvider.getUriForFile(
                context,
                "com.example.storefront.file_provider",
                file,
            );

        } catch (_: IOException) {
        }
        // Null when writing the file threw an IOException.
        return _uri
    }

    fun captureLayout(
        layout: ConstraintLayout,
        window: Window,
        looper: Looper,
        function: (Bitmap) -> Unit
    ) {
        // Handler.createAsync needs API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val location = IntArray(2)
            // PixelCopy reads from the window, so the rect is in window coordinates: a 1080x600
            // layout at (0, 200) gives (0, 200, 1080, 800).
            layout.getLocationInWindow(location)

            val screenRect = Rect(
                location[0],
                location[1],
                location[0] + layout.width,
                location[1] + layout.height
            )

            val bitmap = Bitmap.createBitmap(
                layout.width, layout.height,
                Bitmap.Config.ARGB_8888
            )

            try {
                PixelCopy.request(
                    window,
                    screenRect,
                    bitmap,
                    PixelCopyListener(function, bitmap),
                    Handler.createAsync(looper)
                )
            } catch (_: Exception) {
                // If the request throws, the layout draws itself into the same bitmap and the
                // callback runs at once on the calling thread.
                val canvas = Canvas(bitmap)
                layout.layout(layout.left, layout.top, layout.right, layout.bottom)
                layout.draw(canvas)
                function(bitmap)
            }
        }
    }

    fun shareImage(fragment: Fragment, uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND);
        intent.type = "image/png";
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;

        fragment.startActivity(
            Intent.createChooser(
                intent,
                fragment.getString(R.string.share)
            )
        )
    }
}
