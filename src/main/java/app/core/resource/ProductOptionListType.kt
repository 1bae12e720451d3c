/*
 * Type token whose superclass signature keeps ArrayList<CustomPayment> readable at runtime despite
 * erasure.
 */
package app.core.resource

import com.garmevia.dralarix.data.model.CustomPayment
import reflect.TypeReference
import java.util.ArrayList

class ProductOptionListType : TypeReference<ArrayList<CustomPayment>>() {}
