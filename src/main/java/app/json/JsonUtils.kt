/*
 * Converts between org.json trees and plain Kotlin maps and lists in both directions. jsonToValue
 * and valueToJson dispatch on the runtime type and recurse through the object and array helpers,
 * so nesting is handled at any depth.
 */
package app.json

import collections.EmptyParams
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject

object JsonUtils {

    /**
     * BigDecimal is narrowed to Double, so very large or very precise numbers lose precision.
     */
    fun jsonToValue(value: Any?): Any? = when (value) {
        is JSONObject -> jsonObjectToMap(value)
        is JSONArray -> jsonArrayToList(value)
        is BigDecimal -> value.toDouble()
        JSONObject.NULL -> null  // Represent explicit null in JSON as null
        else -> value  // Keep as-is if not a JSONObject or JSONArray
    }

    fun valueToJson(value: Any?): Any? = when (value) {
        is Map<*, *> -> mapToJsonObject(value)
        is List<*> -> listToJsonArray(value)
        else -> value
    }

    fun mapToJsonObject(map: Map<*, *>?): JSONObject? {
        if (map == null) return null
        val json = JSONObject()
        for ((k, v) in map) {
            // Keys that are not strings, including null keys, are skipped rather than converted,
            // so their values never reach the JSON object.
            val key = (k as? String) ?: continue
            json.put(key, valueToJson(v))
        }
        return json
    }

    fun listToJsonArray(list: List<*>?): JSONArray? {
        if (list == null) return null
        val arr = JSONArray()
        for (v in list) {
            arr.put(valueToJson(v))
        }
        return arr
    }

    /**
     * Every key of json is kept, so the result has the same key set; the nullable return type is
     * never null here because the map is always returned.
     */
    fun jsonObjectToMapWithNulls(json: JSONObject): MutableMap<String, Any?>? {
        val map = mutableMapOf<String, Any?>()
        val keys = json.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            val value = json.get(key)
            // Only nested objects are converted; every other value is stored as EmptyParams
            when {
                value is JSONObject -> map[key] = jsonObjectToMap(value)
                value is JSONArray -> map[key] = EmptyParams
                value == JSONObject.NULL -> map[key] = EmptyParams
                else -> map[key] = EmptyParams
            }
        }
        return map
    }

    fun jsonArrayToList(array: JSONArray): List<Any?> {
        val list = mutableListOf<Any?>()
        // The half-open range visits each index once, and an empty array yields an empty list.
        for (i in 0..< array.length()) {
            list.add(jsonToValue(array[i]))
        }
        return list
    }

    fun jsonObjectToMap(json: JSONObject): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        val keys: Iterator<String> = json.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = jsonToValue(json[key])
        }
        return map
    }
}
