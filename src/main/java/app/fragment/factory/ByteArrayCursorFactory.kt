/*
 * Combines three unrelated roles: a navigation factory for the account screen, a mapper from
 * EncoderKeyParams to a fresh KeyEncoderV2, and a cursor mapper that joins blobs.
 */
package app.fragment.factory

import android.database.Cursor
import androidx.fragment.app.b0_2
import app.account.AccountFragment
import com.google.crypto.tink.internal.p_2
import app.encoding.AbstractEncoder
import encoders.KeyEncoderV2
import encoding.EncoderKeyParams
import navigation.Factory
import persistence.CursorQueries

internal class ByteArrayCursorFactory : Factory, CursorQueries.CursorMapper<ByteArray>, p_2.a_2 {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return AccountFragment()
    }

    override fun a(obj: AbstractEncoder): Any {
        var obj = obj
        obj = obj as EncoderKeyParams
        return KeyEncoderV2()
    }

    /**
     * Reads column 0 of each remaining row, then copies the blobs in row order into one array
     * sized by their total. For example, blobs of 3 and 5 bytes give 8 bytes, with the second
     * starting at offset 3. No rows give an empty array.
     */
    override fun apply(cursor: Any): ByteArray {
        var cursor = cursor
        cursor = cursor as Cursor
        val blobs = ArrayList<ByteArray>()
        var length = 0
        while (cursor.moveToNext()) {
            val blob = cursor.getBlob(0)
            blobs.add(blob)
            length += blob.size
        }
        val result = ByteArray(length)
        var pos = 0
        var i = 0
        while (i < blobs.size) {
            val blob = blobs[i]
            System.arraycopy(blob, 0, result, pos, blob.size)
            pos += blob.size
            i++
        }
        return result
    }
}
