/*
 * Pairs a Country with a list of payment type strings.
 */
package app.network.dto

import com.garmevia.dralarix.data.model.Country

data class CountryInfo(
  val country: Country,
  val paymentTypes: List<String>
)
