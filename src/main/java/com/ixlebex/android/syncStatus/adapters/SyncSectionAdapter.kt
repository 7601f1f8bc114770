/*
 * Supplies shared header binding and error handling for sync status section adapters built on
 * SectionRecyclerAdapter, which uses String section headers. Header rows are keyed by getLongId of
 * their text, and the first header binds the same way as every other header. Subclasses call
 * setErrorState while binding an item. It switches the status icon between the given icon and a
 * red error cloud, and shows the overflow menu only on error. It also wires the menu to a dropdown
 * whose Retry and Discard entries pass the item to OnSyncItemClick.
 */
package com.ixlebex.android.syncStatus.adapters

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloySectionHeaderLarge
import com.ixlebex.android.R
import com.ixlebex.android.adapters.SectionRecyclerAdapter
import com.ixlebex.android.databinding.SyncItemHeaderBinding
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.syncStatus.OnSyncItemClick

/**
 * Generic adapter template for reuse in the sync status sections.
 */
abstract class SyncSectionAdapter<ItemType, ViewHolder : RecyclerView.ViewHolder>(
    context: Context,
    private val onSyncItemClick: OnSyncItemClick<ItemType>
) : SectionRecyclerAdapter<String, SyncSectionAdapter.HeaderViewHolder, ItemType, ViewHolder>(context) {
    /**
     * Each action carries the string resource used as its dropdown label.
     */
    enum class SyncAction(val displayStringResource: Int) {
        RETRY(R.string.sync_error_retry),
        DISCARD(R.string.sync_error_discard)
    }

    private data class ActionDropdownItem(val action: SyncAction) : AbstractDropdownPopupWindow.ListItem {
        override fun toLabel(resources: Resources): String {
            return resources.getString(action.displayStringResource)
        }
    }
    /**
     * Built once per adapter and shared by every dropdown it opens; the list order is the order
     * the entries appear in.
     */
    private val syncActions = listOf(
        SyncAction.RETRY,
        SyncAction.DISCARD
    ).map { action ->
        ActionDropdownItem(action)
    }

    /**
     * Header row ids are derived from the header text through getLongId.
     */
    override fun getUniqueHeaderRowId(header: String) = getLongId(header)

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(SyncItemHeaderBinding.inflate(layoutInflater, parent, false))
    }

    override fun bindFirstHeaderViewHolder(holder: HeaderViewHolder, item: String, position: Int) {
        bindHeaderViewHolder(holder, item, position)
    }

    override fun bindHeaderViewHolder(holder: HeaderViewHolder, item: String, position: Int) {
        holder.text.text = item
    }

    open fun setErrorState(menu: AlloyImageView, statusIcon: AlloyImageView, isError: Boolean, item: ItemType, statusIconId: Int) {
        if (isError) {
            menu.visibility = View.VISIBLE
            statusIcon.setImageResource(R.drawable.ic_cloud_error)
            statusIcon.setAlloyTint(AlloyImageView.Tint.RED)
        } else {
            menu.visibility = View.GONE
            statusIcon.setImageResource(statusIconId)
            statusIcon.setAlloyTint(AlloyImageView.Tint.NO_TINT)
        }

        // The listener is set in both branches because holders are recycled; it captures this
        // item, so a rebound row reports its current item. Since the menu is hidden when there is
        // no error, the listener can only be reached for failed rows.
        menu.setOnClickListener { view ->
            DropdownListPopupWindow(
                menu.context, syncActions, { action ->
                    when (action.action) {
                        SyncAction.RETRY -> onSyncItemClick.onRetryClicked(item)

                        SyncAction.DISCARD -> onSyncItemClick.onDiscardClicked(item)
                    }

                }, null
            ).showAsDropDown(
                view, false,
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
            )
        }
    }

    class HeaderViewHolder(binding: SyncItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        val text: AlloySectionHeaderLarge = binding.sectionText
    }
}
