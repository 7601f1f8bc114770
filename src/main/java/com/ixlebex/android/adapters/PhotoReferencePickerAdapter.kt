/*
 * Works like the image picker but for Photo items, and its holders also receive the project mode.
 * Headers are strings hashed to row ids and items are keyed by uid. Selection display and click
 * handling are left to PhotoReferencePickerViewHolder.
 */
package com.ixlebex.android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.core.adapters.ReferencePickerAdapter
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.projects.ProjectMode

class PhotoReferencePickerAdapter(
    private val projectMode: ProjectMode,
    context: Context,
    originallySelectedUids: Set<String>,
    private val onItemClickListener: (Photo) -> Unit
) : ReferencePickerAdapter<String, HeaderViewHolder, Photo, PhotoReferencePickerViewHolder>(
    context,
    originallySelectedUids
) {
    /**
     * All item holders share this one fetcher, which is built on the application context.
     */
    private val resourceFetcher: ResourceFetcher = ResourceFetcher(context.applicationContext)

    override fun getUniqueHeaderRowId(header: String): Long = getLongId(header)

    /**
     * The section header id is ignored, so the row id depends only on the photo's uid.
     */
    override fun getUniqueItemRowId(
        item: Photo,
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
        // This must come after bindHeaderViewHolder, because that call sets the divider to
        // VISIBLE.
        holder.divider.visibility = View.GONE
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) =
        PhotoReferencePickerViewHolder(
            projectMode,
            layoutInflater.inflate(
                R.layout.reference_picker_grid_item, parent,
                false
            ) as ViewGroup,
            resourceFetcher,
            onItemClickListener
        )

    override fun bindItemViewHolder(
        holder: PhotoReferencePickerViewHolder,
        item: Photo,
        isOriginallySelected: Boolean,
        isSelected: Boolean
    ) {
        holder.bind(item, isOriginallySelected, isSelected)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Only holders that are ViewHolder instances have their pending subscription disposed on
        // recycle.
        if (holder is ViewHolder) {
            holder.subscription?.dispose()
        }
    }
}
