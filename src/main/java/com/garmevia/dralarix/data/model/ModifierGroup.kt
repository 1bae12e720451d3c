/*
 * Parcels a modifier group, including its optional selection bounds and its optional list of
 * modifiers. writeToParcel emits fields in a fixed order, and ModifierGroupCreator reads them back
 * in exactly that order, so both sides must change together. Each nested Modifier is written by
 * its own writeToParcel and read back through Modifier.CREATOR.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class ModifierGroup(val id: Int,
                         val title: String,
                         val minToSelect: Int?,
                         val maxToSelect: Int?,
                         val isActive: Boolean,
                         val modifiers: List<Modifier>?):Parcelable{
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ModifierGroup> = ModifierGroupCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        if (minToSelect == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minToSelect)
        }
        if (maxToSelect == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxToSelect)
        }
        out.writeInt(if (isActive) 1 else 0)
        if (modifiers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the elements so the reader knows how many Modifier records
            // follow; for example, two modifiers give flag 1, count 2, then two records.
            out.writeInt(modifiers.size)
            for (modifier in modifiers) {
                modifier.writeToParcel(out, flags)
            }
        }
    }
}

class ModifierGroupCreator : Parcelable.Creator<ModifierGroup> {
    override fun createFromParcel(parcel: Parcel): ModifierGroup {
        // Kotlin evaluates these arguments left to right, matching the write order: id, title, min
        // flag and value, max flag and value, active, list flag.
        return ModifierGroup(parcel.readInt(), parcel.readString()!!, when (parcel.readInt()) {
                0    ->    null
                else ->    parcel.readInt()
                }, when (parcel.readInt()) {
                0    ->    null
                else ->    parcel.readInt()
                }, parcel.readInt()!=0, when (parcel.readInt()) {
                0    ->    null
                else ->    ArrayList<Modifier>().apply {
                    // The count is read once, when the range is built, before any element is read.
                    for (i in 0 until parcel.readInt()) {
                        add(Modifier.CREATOR.createFromParcel(parcel))
                    }
                }
                })
    }

    override fun newArray(size: Int): Array<ModifierGroup?> {
        return arrayOfNulls(size)
    }
}
