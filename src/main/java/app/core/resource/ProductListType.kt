/*
 * Type token whose superclass signature keeps ArrayList<Product> readable at runtime despite
 * erasure.
 */
package app.core.resource

import com.garmevia.dralarix.data.model.Product
import reflect.TypeReference
import java.util.ArrayList

class ProductListType : TypeReference<ArrayList<Product>>() {}
