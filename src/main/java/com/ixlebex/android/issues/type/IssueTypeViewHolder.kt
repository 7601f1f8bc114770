/*
 * Binds one issue-type entry to a dropdown row and styles it either as a non-clickable category
 * heading or as a selectable type. Category rows lose their click listener and ripple and get a
 * tinted background. Type rows pass taps to the supplied callback. The divider header shows only
 * for categories after the first row.
 */
package com.ixlebex.android.issues.type

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.utils.addSelectableItemBackgroundBorderless
import com.ixlebex.alloy.utils.removeSelectableItemBackgroundBorderless
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.ListItemDropdownHeaderBinding

class IssueTypeViewHolder(private val binding: ListItemDropdownHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(type: IssueTypeDisplay, position: Int, typeSelected: (IssueTypeDisplay) -> Unit) =
        binding.apply {
            if (type.isCategory) {
                // Rows are recycled, so each branch resets the listener, ripple and background
                // that the other branch may have set. Skipping one step would leave a category
                // clickable or a type without its ripple.
                root.setOnClickListener(null)
                root.removeSelectableItemBackgroundBorderless()
                root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.charcoal_050))
            } else {
                root.setOnClickListener { typeSelected(type) }
                root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.white))
                root.addSelectableItemBackgroundBorderless()
            }

            // A category at position 0 hides the header, and a category at position 3 shows it. A
            // type row hides it at any position.
            header.visibility = if (type.isCategory && position != 0) View.VISIBLE else View.GONE

            // "this.type" is the binding's view; plain "type" is the parameter
            this.type.visibility = if (type.isCategory) View.GONE else View.VISIBLE
            // The status is fixed to the open key for every row, so only the code changes what
            // this view shows.
            this.type.status = IssueStatus.OPEN.key
            this.type.code = type.code
            name.text = type.name
            name.setAlloyTextSize(if (type.isCategory) AlloyTextView.TextSize.BodyBold else AlloyTextView.TextSize.Body)
        }
}
