/*
 * Epoxy model for a sort-direction row that shows an up or down icon with an ascending or
 * descending label and passes its direction to onClick when clicked.
 */
package com.ixlebex.android.features.submittals.log

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R

@EpoxyModelClass
abstract class SortDirectionItem(
    var ascending: Boolean,
    var selected: Boolean = false,
    var onClick: (Boolean) -> Unit
) : EpoxyModelWithHolder<SubmittalsSortFilterHolder>() {

    override fun getDefaultLayout() = R.layout.submittals_sort_filter_row

    override fun bind(holder: SubmittalsSortFilterHolder) {
        // The listener is reassigned on every bind, replacing any left by an earlier model on this
        // holder.
        holder.containerLayout.setOnClickListener {
            onClick(ascending)
        }

        if (ascending) {
            holder.bind(R.drawable.ic_sort_up, R.string.ascending, selected)
        } else {
            holder.bind(R.drawable.ic_sort_down, R.string.descending, selected)
        }
    }
}
