package converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The database keeps lists as JSON arrays in TEXT columns: Country.phonenumberMask and
 * Country.paymentTypes (strings), PrintingStatus.contentIds (numbers).
 */
class Converters {

    @TypeConverter
    fun fromString(value: String): List<Long> =
        Gson().fromJson(value, object : TypeToken<List<Long>>() {}.type)

    @TypeConverter
    fun fromList(list: List<String>): String = Gson().toJson(list)

    companion object {
        @JvmStatic
        @TypeConverter
        fun toList(value: String): List<String> =
            Gson().fromJson(value, object : TypeToken<List<String>>() {}.type)
    }
}
