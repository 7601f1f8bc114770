/*
 * Feeds a list of issue types to a RecyclerView and inflates one dropdown-header row per item.
 * Each bound row gets the selection callback given at construction. Diffing treats items with
 * equal uid as the same entry and redraws them only when the whole value differs.
 */
package com.ixlebex.android.issues.type

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.issues.databinding.ListItemDropdownHeaderBinding

class IssueTypesAdapter(
    private val layoutInflater: LayoutInflater,
    private val typeSelected: (IssueTypeDisplay) -> Unit
) : ListAdapter<IssueTypeDisplay, IssueTypeViewHolder>(object :
        DiffUtil.ItemCallback<IssueTypeDisplay>() {
        /**
         * Identity is the uid, so a type whose name changes is updated in place rather than
         * removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: IssueTypeDisplay, newItem: IssueTypeDisplay): Boolean =
            oldItem.uid == newItem.uid

        override fun areContentsTheSame(oldItem: IssueTypeDisplay, newItem: IssueTypeDisplay): Boolean =
            oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueTypeViewHolder {
        val binding = ListItemDropdownHeaderBinding.inflate(layoutInflater, parent, false)
        return IssueTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IssueTypeViewHolder, position: Int) {
        // The adapter position is passed on so the holder can hide the header on the first row.
        holder.bind(getItem(position), position, typeSelected)
    }
}
