/*
 * Caches the views of one sync row from its SyncItemBinding, so adapters can set the text, status
 * icon, overflow menu and progress bar without repeated view lookups.
 */
package com.ixlebex.android.syncStatus.adapters

import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorBar
import com.ixlebex.android.databinding.SyncItemBinding

class SyncItemViewHolder(binding: SyncItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val text: AlloyTextView = binding.text
    val textDescription: AlloyTextView = binding.descriptionText
    val textDescriptionExtra: AlloyTextView = binding.descriptionTextExtra
    val errorText: AlloyTextView = binding.errorText
    /**
     * The overflow menu, which SyncSectionAdapter.setErrorState shows only for failed items.
     */
    val menu: AlloyImageView = binding.syncMenu
    val statusIcon: AlloyImageView = binding.syncIcon
    val progress: AlloyProgressIndicatorBar = binding.syncProgress
}
