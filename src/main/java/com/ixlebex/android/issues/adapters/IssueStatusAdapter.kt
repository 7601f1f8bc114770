/*
 * Shows each IssueStatus as a colored badge row, with a checkbox only when used as a filter. The
 * checkbox state comes from the set of status keys that updateCheckbox toggles and
 * clearSelecteItems empties.
 */
package com.ixlebex.android.issues.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.ListItemStatusBinding

class IssueStatusAdapter(
    context: Context,
    objects: Array<IssueStatus> = IssueStatus.values(),
    resource: Int = R.layout.list_item_status,
    private val isFilter: Boolean = false
) : ArrayAdapter<IssueStatus>(context, resource, objects) {
    private val inflater = LayoutInflater.from(context)
    /**
     * Holds IssueStatus keys, not positions, so a checked state follows the status whatever row it
     * lands in.
     */
    private val selectItems: MutableList<String> = mutableListOf()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ListItemStatusBinding = convertView?.let { ListItemStatusBinding.bind(it) }
            ?: ListItemStatusBinding.inflate(inflater)

        getItem(position)?.let { item ->
            binding.badge.text = context.getText(item.resource)
            binding.badge.setAlloyBadgeColor(item.color)
            binding.checkBox.visibility = if (isFilter) View.VISIBLE else View.GONE
            binding.checkBox.isChecked = selectItems.contains(item.key)
        }

        return binding.root
    }

    fun updateCheckbox(status: String) {
        // Toggles membership, so calling it twice with the same key leaves the list unchanged. No
        // redraw is requested here, so rows pick up the change on their next getView.
        if (selectItems.contains(status)) selectItems.remove(status) else selectItems.add(status)
    }

    fun clearSelecteItems() {
        selectItems.clear()
        notifyDataSetChanged()
    }
}
