/*
 * Type token whose superclass signature keeps ArrayList<Printer> readable at runtime despite
 * erasure.
 */
package app.core.resource

import com.garmevia.dralarix.data.model.Printer
import reflect.TypeReference
import java.util.ArrayList

class PrinterListType : TypeReference<ArrayList<Printer>>() {}
