/*
 * Binds a list of PhotoItem entries into RecyclerView cards, each showing the item's time text, a
 * viewed badge and a Glide-loaded bitmap. Photo and close taps go to the ChooseAppListener with
 * the item and its current adapter position. Every bind recomputes the image size from the screen
 * width and the card margins, with a larger bottom gap for the final entry.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoItemBinding2 as PhotoItemBinding
import app.model.PhotoItem
import clicks.setOnClick
import com.bumptech.glide.Glide
import dramevik.photovideolocker.hidephotovideo.R

/**
 * listItem is the only data source for getItemCount and binding, so code that changes it must also
 * notify the adapter.
 */
class PhotoAdapter(
    private val context: Context,
    private var listItem: ArrayList<PhotoItem>,
    val iteractor: ChooseAppListener
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    inner class PhotoViewHolder(val binding: PhotoItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = PhotoItemBinding.inflate(LayoutInflater.from(context), parent, false)

        return PhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = listItem[position]
        holder.binding.timeText.text = item.time

        if (!item.viewed)
            holder.binding.ivViewed.visibility = View.GONE
        else
            holder.binding.ivViewed.visibility = View.VISIBLE

        // The badge is hidden here before the callback runs, and the position is read at tap time,
        // so it reflects any moves since the bind.
        holder.binding.ivPhoto.setOnClick {
            holder.binding.ivViewed.visibility = View.GONE
            iteractor.onPhotoClick(item, holder.bindingAdapterPosition)
        }

        holder.binding.ivClose.setOnClick {
            iteractor.onPhotoClose(item, holder.bindingAdapterPosition)
        }

        val widthPx = context.resources.getDimensionPixelSize(R.dimen._30sdp)
        // With a 1080-pixel display and a 60-pixel dimension, the target is 1020 wide and 900
        // tall.
        val screenWidth = context.resources.displayMetrics.widthPixels - widthPx
        val height = screenWidth - (widthPx * 2)

        Glide.with(context)
            .asBitmap()
            .load(item.path)
            .override(screenWidth, height)
            .centerCrop()
            .into(holder.binding.ivPhoto)

        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        val margin = context.resources.getDimensionPixelSize(R.dimen._8sdp)
        // Margins are set on every bind because a recycled view would otherwise keep the last
        // item's larger bottom gap.
        var bottom = context.resources.getDimensionPixelSize(R.dimen._8sdp)
        // Leave extra space below the last item
        if (position == listItem.size - 1)
            bottom = context.resources.getDimensionPixelSize(R.dimen._48sdp)

        if (position % 2 == 0)
            params.setMargins(margin, margin, margin, bottom)
        else
            params.setMargins(margin, margin, margin, bottom)

        holder.itemView.layoutParams = params
    }

    override fun getItemCount(): Int = listItem.size

    interface ChooseAppListener {
        fun onPhotoClick(item: PhotoItem, position: Int)

        fun onPhotoClose(item: PhotoItem, position: Int)
    }
}
