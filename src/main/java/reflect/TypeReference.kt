package reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Subclassed with a concrete type argument (class PrinterListType : TypeReference<ArrayList<Printer>>())
 * so that the full generic type, which erasure drops from a plain class literal, can be read back
 * at runtime, e.g. for Gson's fromJson(json, type).
 */
abstract class TypeReference<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
