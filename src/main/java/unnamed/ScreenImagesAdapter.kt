/*
 * Screenshot list adapter. screenImages replaces the URL list and redraws every item, and each
 * bound item loads its URL with Glide.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvevio.R

/**
 * The app's screenshots, side by side.
 */
class ScreenImagesAdapter(private val context: Context) : RecyclerView.Adapter<ScreenImagesAdapter.ImageViewHolder>() {
    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    var images: List<String> = emptyList()
        /**
         * Writes go through screenImages, so every change also notifies the list.
         */
        private set

    fun screenImages(list: List<String>) {
        images = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Glide replaces any earlier request on the same ImageView, so a recycled item shows only
        // this position's image.
        Glide.with(context).load(images[position]).into(holder.itemView.findViewById<ImageView>(ViewIds.item_image))
    }
}
