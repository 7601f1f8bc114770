/*
 * Shows issue rows in a ListAdapter, diffed by uid and compared by model equality. It keeps two
 * selections: a uid set for multi-selection, replaced as a whole by updateSelectedUids, and
 * currentIssuePosition, the single highlighted row, which moves when a row is clicked outside
 * multi-selection. Changing the mode or the uid set rebinds every row. A new search text only
 * affects rows bound afterwards.
 */
package com.ixlebex.android.issues.log

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.issues.databinding.ListItemIssueBinding
import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel

class IssuesLogAdapter(
    private val onIssueClicked: (String) -> Unit,
    private val onIssueLongClicked: () -> Unit,
    private val isMasterDetailSplit: Boolean = false,
    var currentIssuePosition: Int? = null,
) : ListAdapter<IssueLightListModel, IssueViewHolder>(
    object : DiffUtil.ItemCallback<IssueLightListModel>() {
        /**
         * Rows count as the same item when their uid strings match, so an edited issue is updated
         * in place.
         */
        override fun areItemsTheSame(oldItem: IssueLightListModel, newItem: IssueLightListModel): Boolean {
            return oldItem.uid.uidString == newItem.uid.uidString
        }

        override fun areContentsTheSame(oldItem: IssueLightListModel, newItem: IssueLightListModel): Boolean {
            return oldItem == newItem
        }
    },
) {

    var isMultiSelectionMode: Boolean = false
        set(value) {
            field = value
            // Rebinding all rows makes checkboxes appear or disappear at once.
            notifyDataSetChanged()
        }
    private val selectUidSet = mutableSetOf<String>()
    private var searchText: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        val binding = ListItemIssueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IssueViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            isSelectedInMultiSelection = selectUidSet.contains(getItem(position).uid.uidString),
            isSelectedInSingleSelection = currentIssuePosition != null && currentIssuePosition == position,
            isMultiSelectionMode = isMultiSelectionMode,
            onIssueClicked = {
                onIssueClicked.invoke(it)
                val clickedPosition = holder.bindingAdapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return@bind
                currentIssuePosition?.let { old ->
                    if (old != clickedPosition) {
                        // Rebinding the old row clears its highlight, and the clicked row
                        // highlights itself; for example, old 2 and click 5 refresh row 2 and set
                        // 5.
                        notifyItemChanged(old)
                    }
                }
                if (!isMultiSelectionMode) currentIssuePosition = clickedPosition
            },
            onIssueLongClicked = {
                if (isMasterDetailSplit) currentIssuePosition?.let { notifyItemChanged(it) }
                onIssueLongClicked.invoke()
            },
            searchText,
            isMasterDetailSplit,
        )
    }

    fun updateSearchText(newText: String) {
        // No rows are rebound here, so visible rows keep their old bolding until they are bound
        // again.
        searchText = newText
    }

    fun updateSelectedUids(updateSet: Set<String>) {
        // The given set is copied into the adapter's own set, so later changes to it by the caller
        // are not seen.
        selectUidSet.run {
            clear()
            addAll(updateSet)
        }
        notifyDataSetChanged()
    }
}
