/*
 * Shows photos and videos as RecyclerView slides from a list it holds by reference, so removals go
 * through removeChildAt to keep the list and notifications in step. Photos are loaded into an
 * image view with Picasso. Videos use an ExoPlayer that each holder creates lazily on bind, stops
 * when the slide detaches and releases when the view is recycled.
 */
package com.ixlebex.android.camera.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.ixlebex.android.camera.R
import com.ixlebex.android.camera.databinding.GallerySlidePhotoBinding
import com.ixlebex.android.camera.databinding.GallerySlideVideoBinding
import com.squareup.picasso.Picasso

class GallerySliderAdapter(
    private val mediaFiles: ArrayList<GallerySliderAdapterType>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is changed before notifying, so the adapter and RecyclerView agree on positions. An
     * index outside the list makes removeAt throw.
     */
    fun removeChildAt(index: Int) {
        mediaFiles.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PHOTO -> {
                val binding = GallerySlidePhotoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                GallerySlidePhotoHolder(binding)
            }
            VIEW_TYPE_VIDEO -> {
                val binding = GallerySlideVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                GallerySlideVideoHolder(binding)
            }
            else -> super.createViewHolder(parent, viewType)
        }
    }

    /**
     * An out-of-range position yields -1 instead of throwing.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mediaFiles.getOrNull(position)) {
            null -> -1
            is GallerySliderAdapterType.Photo -> VIEW_TYPE_PHOTO
            is GallerySliderAdapterType.Video -> VIEW_TYPE_VIDEO
        }
    }

    override fun getItemId(position: Int): Long {
        // Items with equal uris share an id, and different uris can still collide through
        // hashCode.
        return mediaFiles[position].uri.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GallerySlidePhotoHolder) {
            // The safe cast turns an item whose type does not match the holder into null, which
            // the bind helpers treat as clearing the slide.
            onBindPhotoViewHolder(holder, mediaFiles[position] as? GallerySliderAdapterType.Photo)
        } else if (holder is GallerySlideVideoHolder) {
            onBindVideoViewHolder(holder, mediaFiles[position] as? GallerySliderAdapterType.Video)
        }
    }

    // Stop video when the slide is detached from the window.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is GallerySlideVideoHolder) {
            val binding = holder.binding
            if (binding.playerView.player?.isPlaying == true) {
                binding.playerView.player?.stop()
            }
        }
        super.onViewDetachedFromWindow(holder)
    }

    // Release ExoPlayer instance when the view is recycled.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is GallerySlideVideoHolder) {
            val binding = holder.binding
            // Releasing frees the player, and nulling it makes the next video bind on this holder
            // build a fresh one.
            binding.playerView.player?.release()
            binding.playerView.player = null
        }
        if (holder is GallerySlidePhotoHolder) {
            // Clear old image
            holder.binding.imageView.setImageResource(R.color.charcoal_300)
        }
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return mediaFiles.size
    }

    private fun onBindPhotoViewHolder(
        holder: GallerySlidePhotoHolder,
        data: GallerySliderAdapterType.Photo?
    ) {
        val binding = holder.binding
        // With a uri, the image is scaled to fit inside the view, and a load error shows the
        // placeholder colour. The elvis branch runs only when the uri is null.
        data?.uri?.let { uri ->
            Picasso
                .get()
                .load(uri)
                .error(R.color.charcoal_300)
                .fit()
                .centerInside()
                .into(binding.imageView)
        } ?: binding.imageView.setImageResource(R.color.charcoal_300) // Clear old image
    }

    private fun onBindVideoViewHolder(
        holder: GallerySlideVideoHolder,
        data: GallerySliderAdapterType.Video?
    ) {
        val binding = holder.binding

        val uri = data?.uri
        // Clearing keeps a reused holder from showing the previous item's video.
        if (uri == null) {
            // Reset player
            if (binding.playerView.player?.isPlaying == true) {
                binding.playerView.player?.stop()
            }
            binding.playerView.player?.clearMediaItems()
            binding.playerView.player?.clearVideoSurface()
        } else {
            // Initialize the player if needed
            if (binding.playerView.player == null) {
                // The player is created once per holder and kept until onViewRecycled releases it.
                binding.playerView.player = ExoPlayer.Builder(holder.itemView.context).build()
            }

            // Check that if there is a video set, the video still set is the correct one
            val videoPlayed = binding.playerView.player?.currentMediaItem?.localConfiguration?.uri
            // When a holder is rebound to the uri it already plays, the media item is left alone
            // and not prepared again, so the player keeps its state.
            if (videoPlayed != uri) {
                // Set the actual video
                binding.playerView.player?.setMediaItem(MediaItem.fromUri(uri))
                binding.playerView.player?.prepare()
            }
        }
    }

    class GallerySlidePhotoHolder(val binding: GallerySlidePhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

    class GallerySlideVideoHolder(val binding: GallerySlideVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * These are the values that getItemViewType returns and onCreateViewHolder switches on.
         */
        private const val VIEW_TYPE_PHOTO = 0
        private const val VIEW_TYPE_VIDEO = 1
    }
}
