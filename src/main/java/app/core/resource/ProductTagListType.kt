/*
 * Type token whose superclass signature keeps ArrayList<Payment> readable at runtime despite
 * erasure.
 */
package app.core.resource

import com.garmevia.dralarix.data.model.Payment
import reflect.TypeReference
import java.util.ArrayList

class ProductTagListType : TypeReference<ArrayList<Payment>>() {}
