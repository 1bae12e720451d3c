/*
 * Gives Gson the full generic list type so it can rebuild filter option lists from JSON.
 */
package app.orders

import com.garmevia.dralarix.data.model.OrderAvailableFilter
import com.google.gson.reflect.TypeToken

class FilterItemListType : TypeToken<ArrayList<OrderAvailableFilter.FilterOption>>()
