/*
 * Forwards child-slot, geometry and resource-id calls to a ViewStructure.
 */
package autofill

import android.view.ViewStructure

object ViewStructureHelper {
    /**
     * Adds num child slots and returns the index of the first new slot, which newChild can then
     * fill.
     */
    fun addChildCount(structure: ViewStructure, num: Int): Int {
        return structure.addChildCount(num)
    }

    fun newChild(structure: ViewStructure, index: Int): ViewStructure? {
        return structure.newChild(index)
    }

    fun setDimens(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int
    ) {
        // left and top are relative to the parent, and scrollX and scrollY give the view's own
        // scroll offset.
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }

    fun setId(
        structure: ViewStructure,
        id: Int,
        packageName: String?,
        typeName: String?,
        entryName: String?
    ) {
        structure.setId(id, packageName, typeName, entryName)
    }
}
