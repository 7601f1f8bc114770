package com.ixlebex.android.lmv.ui.viewerdrawer

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when they are of the same kind with equal ids, and unchanged when the
 * items are equal.
 */
internal object ViewerDrawerItemDiff : DiffUtil.ItemCallback<ViewerDrawerItem>() {
    override fun areItemsTheSame(oldItem: ViewerDrawerItem, newItem: ViewerDrawerItem): Boolean =
        oldItem::class == newItem::class && oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ViewerDrawerItem, newItem: ViewerDrawerItem): Boolean =
        oldItem == newItem
}
