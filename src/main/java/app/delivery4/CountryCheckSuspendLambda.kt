/*
 * Yields true only when flag is set and CountryCodes.primary contains the contact's country; a
 * null contact checks null instead.
 */
package app.delivery4

import app.base.CountryCodes
import com.garmevia.dralarix.data.model.ContactInfo

class CountryCheckSuspendLambda : suspend (Boolean, ContactInfo?) -> Boolean {
    override suspend fun invoke(flag: Boolean, info: ContactInfo?): Boolean {
        return flag && CountryCodes.primary.contains(info?.country)
    }
}
