/*
 * Epoxy model for a sort-type row: it maps its SubmittalsSortType to an icon and label, passes the
 * selected state to the holder, and hands the sort type back through onClick when the container is
 * clicked.
 */
package com.ixlebex.android.features.submittals.log

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalsSortType

@EpoxyModelClass
abstract class SortTypeItem(
    var sortType: SubmittalsSortType,
    var selected: Boolean = false,
    var onClick: (SubmittalsSortType) -> Unit
) : EpoxyModelWithHolder<SubmittalsSortFilterHolder>() {

    override fun getDefaultLayout() = R.layout.submittals_sort_filter_row

    override fun bind(holder: SubmittalsSortFilterHolder) {
        // Reassigned on every bind so a recycled holder reports this model's sort type, not a
        // previous one.
        holder.containerLayout.setOnClickListener {
            onClick(sortType)
        }

        // STATUS, SPEC, LAST_ACTIVITY and NAME each get their own icon and label; any other sort
        // type falls through to the number icon with the ID number label.
        when (sortType) {
            SubmittalsSortType.STATUS -> {
                holder.bind(R.drawable.ic_flag, R.string.status, selected)
            }
            SubmittalsSortType.SPEC -> {
                holder.bind(R.drawable.ic_document_empty, R.string.submittal_log_filter_spec_section, selected)
            }
            SubmittalsSortType.LAST_ACTIVITY -> {
                holder.bind(R.drawable.ic_calendar, R.string.submittals_sort_lastActivity, selected)
            }
            SubmittalsSortType.NAME -> {
                holder.bind(R.drawable.ic_text, R.string.submittal_log_filter_package_name, selected)
            }
            else -> {
                holder.bind(R.drawable.ic_number, R.string.id_number, selected)
            }
        }
    }
}
