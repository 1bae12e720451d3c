package app.fragment.factory

import androidx.fragment.app.b0_2
import app.account.description.AccountDescriptionFragment
import navigation.Factory

/** Builds the business description screen (the registry's "business_description"). */
class BusinessDescriptionFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        // The cast throws ClassCastException for anything that is not a b0_2.
        obj = obj as b0_2
        return AccountDescriptionFragment()
    }
}
