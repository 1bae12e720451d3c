package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.product.ImageFile

/**
 * Diff callback of [ImageSelectAdapter]: an image is the same row when its uri and url match;
 * contents (upload state included) compare by equality.
 */
object DiffUtilCallBack : DiffUtil.ItemCallback<ImageFile>() {
    override fun areItemsTheSame(oldItem: ImageFile, newItem: ImageFile): Boolean =
        oldItem.uri == newItem.uri && oldItem.url == newItem.url

    override fun areContentsTheSame(oldItem: ImageFile, newItem: ImageFile): Boolean = oldItem == newItem
}
