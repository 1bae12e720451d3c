package com.garmevia.dralarix.data.model

import android.os.Parcel

/**
 * Helpers for writing a list into a Parcel as its size followed by its items, the layout the
 * readers' List(parcel.readInt()) { ... } expects.
 */
object ParcelListWriter {
    /**
     * Writes the list's size and hands the list back, so the caller writes each item in order
     * right after the count.
     */
    @JvmStatic
    fun <T> writeCount(list: List<T>, parcel: Parcel): List<T> {
        parcel.writeInt(list.size)
        return list
    }

    /**
     * Writes the list's size and hands back an iterator over the list, so the caller writes each
     * item in order right after the count.
     */
    @JvmStatic
    fun <T> writeList(list: List<T>, parcel: Parcel): Iterator<T> {
        parcel.writeInt(list.size)
        return list.iterator()
    }
}
