/*
 * Binds SyncDownloadDisplayItem rows to SyncItemViewHolder views for a sectioned downloads list,
 * filling in the hooks that SyncSectionAdapter calls to create holders, bind them and give each
 * row an id. Each bind sets the error look from status, hides the menu and error text, and shows a
 * progress bar with counts only for Binary items.
 */
package com.ixlebex.android.syncStatus.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.ixlebex.android.R
import com.ixlebex.android.databinding.SyncItemBinding
import com.ixlebex.android.syncStatus.OnSyncItemClick

class DownloadingSectionAdapter(
    context: Context,
    onItemClickListener: OnSyncItemClick<SyncDownloadDisplayItem>
): SyncSectionAdapter<SyncDownloadDisplayItem, SyncItemViewHolder>(
    context,
    onItemClickListener
) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SyncItemViewHolder {
        val syncItemBinding = SyncItemBinding.inflate(layoutInflater, parent, false)
        return SyncItemViewHolder(syncItemBinding)
    }


    override fun bindItemViewHolder(
        holder: SyncItemViewHolder,
        item: SyncDownloadDisplayItem,
        position: Int
    ) {
        holder.text.text = item.description

        // Status 3 marks a failed download
        if (item.status == 3) {
            setDownloadErrorState(holder, true, item)
        } else {
            setDownloadErrorState(holder, false, item)
        }

        // Comes after setDownloadErrorState, so this hidden state overrides anything that call
        // does to the menu.
        holder.menu.visibility = View.GONE

        val isDownloadingBinaries = item.itemType == DisplayItemType.Binary
        holder.progress.visibility = if (isDownloadingBinaries) View.VISIBLE else View.GONE
        holder.textDescription.visibility = if (isDownloadingBinaries) View.VISIBLE else View.GONE
        holder.textDescriptionExtra.visibility = if (isDownloadingBinaries) View.VISIBLE else View.GONE
        holder.errorText.visibility = View.GONE

        if (isDownloadingBinaries) {
            // Float division then truncation: progress 3 of total 8 gives 37.5, shown as 37; with
            // total 0 and progress 0 the NaN result becomes 0.
            holder.progress.progress = (item.progress.toFloat() / item.total.toFloat() * 100.0).toInt()
            holder.textDescription.text = "${item.progress}/${item.total} ${item.description}"
            holder.textDescriptionExtra.text = context.resources.getString(R.string.sync_being_downloaded)
        }

    }

    private fun setDownloadErrorState(
        holder: SyncItemViewHolder,
        isError: Boolean,
        item: SyncDownloadDisplayItem
    ) {
        setErrorState(holder.menu, holder.statusIcon, isError, item, R.drawable.ic_sync_download)
    }

    /**
     * The section header id is unused, so rows depend on item.id alone and equal ids in different
     * sections collide.
     */
    override fun getUniqueItemRowId(item: SyncDownloadDisplayItem, sectionHeaderUniqueId: Long): Long {
        return item.id
    }


}
