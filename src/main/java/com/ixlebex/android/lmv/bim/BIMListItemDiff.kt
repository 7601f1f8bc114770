package com.ixlebex.android.lmv.bim

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when their ids are equal, and unchanged when the items are equal.
 */
internal object BIMListItemDiff : DiffUtil.ItemCallback<BIMListItem>() {
    override fun areItemsTheSame(oldItem: BIMListItem, newItem: BIMListItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BIMListItem, newItem: BIMListItem): Boolean =
        oldItem == newItem
}
