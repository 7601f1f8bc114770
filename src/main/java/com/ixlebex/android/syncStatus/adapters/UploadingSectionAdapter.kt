/*
 * Binds upload items into sync rows for the uploading section. Each row shows the item
 * description, coloured as interactive when the item has a navigatable entity. Rows use the upload
 * icon, or the error state from setErrorState when the item failed. An error line appears only
 * when errorMessage is non-null. Row taps go to onItemClicked, and item ids serve directly as row
 * ids.
 */
package com.ixlebex.android.syncStatus.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.SyncItemBinding
import com.ixlebex.android.push.tasks.UploadItem
import com.ixlebex.android.syncStatus.OnSyncItemClick

class UploadingSectionAdapter(
    context: Context,
    onItemClickListener: OnSyncItemClick<UploadItem>
) : SyncSectionAdapter<UploadItem, SyncItemViewHolder>(context, onItemClickListener) {

    private val onItemClickListener: OnSyncItemClick<UploadItem>

    init {
        this.onItemClickListener = onItemClickListener
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SyncItemViewHolder {
        return SyncItemViewHolder(SyncItemBinding.inflate(layoutInflater, parent, false))
    }

    override fun bindItemViewHolder(holder: SyncItemViewHolder, item: UploadItem, position: Int) {
        val navigatable = item.entityNavigation is UploadItem.EntityNavigation.Navigatable
        holder.text.setAlloyTextColor(
            if (navigatable) {
                AlloyTextView.TextColor.Interactive
            } else {
                AlloyTextView.TextColor.Primary
            }
        )
        holder.text.text = item.description

        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClicked(item)
        }

        setErrorState(
            holder.menu,
            holder.statusIcon,
            item.failed,
            item,
            R.drawable.ic_sync_upload
        )

        // Upload rows never show progress or extra descriptions; hiding them here clears whatever
        // a recycled holder may still show.
        holder.progress.visibility = View.GONE
        holder.textDescription.visibility = View.GONE
        holder.textDescriptionExtra.visibility = View.GONE

        holder.errorText.visibility = if (item.errorMessage != null) View.VISIBLE else View.GONE
        holder.errorText.text = item.errorMessage
    }

    /**
     * Uses the upload item's own id and ignores the section header id.
     */
    override fun getUniqueItemRowId(item: UploadItem, sectionHeaderUniqueId: Long): Long {
        return item.id
    }
}
