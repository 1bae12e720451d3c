package app.category

import android.view.View
import com.garmevia.dralarix.R
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CategoryEditFragment.collectImage(flow: Flow<Any>) {
    flow.collectLatest { value ->
        binding.apply {
            Glide.with(binding.uploadImage).load(value)
                .placeholder(R.drawable.upload_image_empty_bg)
                .into(uploadImage)
            // Only a value equal to the empty string shows the plus icon.
            uploadImagePlus.visibility = if (value == "") View.VISIBLE else View.GONE
        }
    }
}
