/*
 * Maps each incoming list of data-layer extensions into screen models and passes the result to the
 * downstream collector in one emit call. The extension's name picks its description, icon and
 * type, and strings are read through the view model's authRepository.
 */
package app.extensions

import app.extensions.model.Extension
import app.extensions.model.Extension.ExtensionType
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Extension as DataExtension
import kotlinx.coroutines.flow.FlowCollector

class ExtensionListCollector<T>(
    val collector: FlowCollector<List<Extension>>,
    val viewModel: ExtensionExploreViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // ExtensionListFlow creates this collector with T as List<DataExtension>, which matches
        // this cast.
        val dataExtensions = value as List<DataExtension>
        val extensions = dataExtensions.map {
            // Only product reviews carry a title; the others are shown by their logo.
            var title = ""
            // The three known names each get a localized description, their own drawable and a
            // matching type. Any other name, e.g. "FOO", falls through to UNKNOWN, with the raw
            // name as its description and a generic icon.
            val (desc, logo, ctype) = when (it.name) {
                "GOOGLE_ANALYTICS" -> Triple(
                    viewModel.authRepository.getString(R.string.extension_explore_ga_description),
                    R.drawable.logo_google_analytics,
                    ExtensionType.GOOGLE_ANALYTICS
                )
                "META_PIXELS" -> Triple(
                    viewModel.authRepository.getString(R.string.extension_explore_meta_pixel_description),
                    R.drawable.logo_meta_pixel,
                    ExtensionType.META_PIXEL
                )
                "PRODUCT_REVIEW" -> {
                    title = viewModel.authRepository.getString(R.string.product_reviews)
                    Triple(
                        viewModel.authRepository.getString(R.string.extension_explore_product_review_description),
                        R.drawable.ic_product_review,
                        ExtensionType.PRODUCT_REVIEW
                    )
                }
                else -> Triple(it.name, R.drawable.ic_extension_unknown, ExtensionType.UNKNOWN)
            }

            // The data id is passed by position, and isConnected copies the data's isActive flag.
            Extension(
                it.id, icon = logo,
                description = desc,
                isConnected = it.isActive,
                title = title,
                extensionType = ctype
            )
        }
        // There is one emit per upstream list, in the same order. An empty upstream list emits an
        // empty list.
        collector.emit(extensions)
    }

}
