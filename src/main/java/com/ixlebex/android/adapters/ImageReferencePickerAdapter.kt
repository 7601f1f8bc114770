/*
 * Shows a sectioned grid in which string headers separate Args.PG items, and each item gets a
 * ViewHolder built with a shared ResourceFetcher and the click callback. Row ids come from hashing
 * the header text or the item uid. For each row, the base ReferencePickerAdapter reports whether
 * it was originally selected and whether it is selected now.
 */
package com.ixlebex.android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.ResourceFetcher.Args
import com.ixlebex.android.core.adapters.ReferencePickerAdapter

class ImageReferencePickerAdapter(
    context: Context,
    originallySelectedUids: Set<String>,
    private val onItemClickListener: (Args.PG) -> Unit
) : ReferencePickerAdapter<String, HeaderViewHolder, Args.PG, ViewHolder>(
    context,
    originallySelectedUids
) {
    /**
     * One fetcher, built on the application context, is handed to every item holder this adapter
     * creates.
     */
    private val resourceFetcher: ResourceFetcher = ResourceFetcher(context.applicationContext)

    override fun getUniqueHeaderRowId(header: String): Long = getLongId(header)

    /**
     * The section header id is ignored, so items with equal uids get equal row ids in any section.
     */
    override fun getUniqueItemRowId(
        item: Args.PG,
        sectionHeaderUniqueId: Long
    ): Long = getLongId(item.uid)

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int) =
        HeaderViewHolder(layoutInflater.inflate(R.layout.reference_adapter_header, parent, false))

    override fun bindHeaderViewHolder(
        holder: HeaderViewHolder,
        item: String,
        position: Int
    ) {
        holder.title.text = item
        holder.divider.visibility = View.VISIBLE
    }

    override fun bindFirstHeaderViewHolder(
        holder: HeaderViewHolder,
        item: String,
        position: Int
    ) {
        bindHeaderViewHolder(holder, item, position)
        // This must run after bindHeaderViewHolder, which makes the divider visible, so the first
        // header ends up without one.
        holder.divider.visibility = View.GONE
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            layoutInflater.inflate(R.layout.reference_picker_grid_item, parent, false),
            resourceFetcher,
            onItemClickListener
        )

    override fun bindItemViewHolder(
        holder: ViewHolder, item: Args.PG, isOriginallySelected: Boolean, isSelected: Boolean
    ) {
        holder.bind(item, isOriginallySelected, isSelected)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is ViewHolder) {
            // Ends any work still tied to the holder's subscription before the holder shows
            // another item.
            holder.subscription?.dispose()
        }
    }

    companion object {
        const val THUMBNAIL_LOAD_TIMEOUT_MS = 10000L
    }
}
