/*
 * Feeds gallery thumbnails to a RecyclerView from a diffed list of GalleryListSelectable items.
 * Rows are matched by uri, and each holder binds from its item plus the adapter's selection-mode
 * flag, handing taps back through Listener. Outside selection mode a row answers only long
 * presses; inside it, only plain clicks. onChangeSelectionMode switches the mode and rebinds every
 * row, while notifyItemChanged refreshes a single item.
 */
package com.ixlebex.android.camera.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.camera.R
import com.ixlebex.android.camera.databinding.ItemFragmentGalleryBinding
import com.ixlebex.android.camera.ui.model.GalleryListSelectable
import com.squareup.picasso.Picasso

class GalleryListAdapter(
    private val adapterListener: Listener,
    private val picasso: Picasso
) : ListAdapter<GalleryListSelectable, GalleryListAdapter.ViewHolder>(
    ListDiffUtil
) {

    /**
     * Shared by all rows and read only at bind time, so any change must be followed by a rebind of
     * every visible row.
     */
    private var isSelectionMode: Boolean = false

    object ListDiffUtil : DiffUtil.ItemCallback<GalleryListSelectable>() {
        override fun areItemsTheSame(
            oldItem: GalleryListSelectable,
            newItem: GalleryListSelectable
        ): Boolean = oldItem.uri == newItem.uri

        /**
         * A row whose uri stays the same but whose isSelected flips counts as changed, so it is
         * rebound to show the new selection state.
         */
        override fun areContentsTheSame(
            oldItem: GalleryListSelectable,
            newItem: GalleryListSelectable
        ): Boolean = oldItem.uri == newItem.uri && oldItem.isSelected == newItem.isSelected
    }

    interface Listener {

        fun onItemClickListener(mediaItem: GalleryListSelectable)

        fun onItemLongClickListener(mediaItem: GalleryListSelectable)
    }

    class ViewHolder(
        private val binding: ItemFragmentGalleryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            mediaItem: GalleryListSelectable,
            isSelectionMode: Boolean,
            picasso: Picasso,
            adapterListener: Listener
        ) {
            with(binding) {
                imageViewMedia.run {
                    // Videos show their thumbnailBitmap directly, or a solid color when it is
                    // null; every other item is loaded by Picasso from its uri, resized to the
                    // thumbnail dimension, center-cropped, with the same color on error.
                    when (mediaItem) {
                        is GalleryListSelectable.Video -> {
                            mediaItem.thumbnailBitmap?.let {
                                setImageBitmap(it)
                            } ?: setImageResource(R.color.charcoal_300)
                        }
                        else -> {
                            picasso
                                .load(mediaItem.uri)
                                .resizeDimen(
                                    R.dimen.photo_thumbnail_size,
                                    R.dimen.photo_thumbnail_size
                                )
                                .centerCrop()
                                .error(R.color.charcoal_300)
                                .into(this)
                        }
                    }
                }
                imageViewVideo.isVisible = mediaItem is GalleryListSelectable.Video
                imageViewSelection.isVisible = isSelectionMode
                imageViewSelection.isSelected = mediaItem.isSelected
                // Both listeners are set on every bind because holders are recycled; clearing the
                // unused one stops a row from keeping the other mode's handler.
                if (isSelectionMode) {
                    root.setOnClickListener {
                        adapterListener.onItemClickListener(mediaItem)
                    }
                    root.setOnLongClickListener(null)
                } else {
                    root.setOnClickListener(null)
                    root.setOnLongClickListener {
                        adapterListener.onItemLongClickListener(mediaItem)
                        // Returning true consumes the long press.
                        true
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemFragmentGalleryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            isSelectionMode,
            picasso,
            adapterListener
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onChangeSelectionMode(isEnabled: Boolean) {
        isSelectionMode = isEnabled
        // Every row depends on the flag, so the whole list is refreshed instead of diffed.
        notifyDataSetChanged()
    }

    fun notifyItemChanged(mediaItem: GalleryListSelectable) {
        // indexOf matches by equality against currentList; an item that is not there gives -1, and
        // nothing is refreshed.
        val index = currentList.indexOf(mediaItem)
        if (index > -1) {
            notifyItemChanged(index)
        }
    }
}
