/*
 * Forwards each call straight to the matching AutofillValue or ViewStructure method, so callers
 * reach these platform autofill APIs through a single object.
 */
package autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillStructureHelper {

    fun isDate(value: AutofillValue): Boolean {
        return value.isDate
    }

    fun isList(value: AutofillValue): Boolean {
        return value.isList
    }

    fun isText(value: AutofillValue): Boolean {
        return value.isText
    }

    fun isToggle(value: AutofillValue): Boolean {
        return value.isToggle
    }

    /**
     * The platform throws IllegalStateException when the value is not text, so check isText first.
     */
    fun getTextValue(value: AutofillValue): CharSequence {
        return value.textValue
    }

    /**
     * This can be null when the structure has no id assigned.
     */
    fun getAutofillId(structure: ViewStructure): AutofillId? {
        return structure.autofillId
    }

    fun setAutofillHints(structure: ViewStructure, hints: Array<String>) {
        structure.setAutofillHints(hints)
    }

    /**
     * Gives the node a virtual id under the parent's AutofillId, for children that are not real
     * views.
     */
    fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) {
        structure.setAutofillId(parent, virtualId)
    }

    fun setAutofillType(structure: ViewStructure, type: Int) {
        structure.setAutofillType(type)
    }
}
