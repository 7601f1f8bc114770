/*
 * Shows a date filter's current selection as the row's value text. A Custom selection is rendered
 * as two short-format dates placed into the filters_custom_date string. Any other selection
 * supplies its own text from resources. A null value leaves the row value null.
 */
package com.ixlebex.android.core.filters

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.core.R
import java.util.Calendar

@EpoxyModelClass(layout = R.layout.filter_item_text)
abstract class DateFiltersItemModel(
    @EpoxyAttribute override var filtersItem: FiltersItem.DateFiltersItem,
    @EpoxyAttribute override var isSeparatorVisible: Boolean
) : BaseTextFiltersItemModel(){

    override fun bindType(holder: TextHolder) {

        val resources = holder.view.resources

        // If filtersItem.value is null, let is skipped and dateRangeString becomes null.
        val dateRangeString = filtersItem.value?.let {
            // For Custom, each end of dateRange is copied into a Calendar and formatted with the
            // short date format. Calendar months count from zero, so monthValue 3 becomes month 2.
            // Only year, month and day are set, so the time-of-day fields keep the current time
            // from getInstance.
            when (it.selection) {
                is DateRangeSelection.Custom ->
                    resources.getString(
                        R.string.filters_custom_date,
                        it.dateRange.from.let { date ->
                            Calendar.getInstance().apply {
                                set(date.year, date.monthValue - 1, date.dayOfMonth)
                            }.let { calendar -> DateConstants.getShortDateFormat().format(calendar.time) }
                        },
                        it.dateRange.to.let { date ->
                            Calendar.getInstance().apply {
                                set(date.year, date.monthValue - 1, date.dayOfMonth)
                            }.let { calendar -> DateConstants.getShortDateFormat().format(calendar.time) }
                        }
                    )
                else -> it.selection.getString(resources)
            }
        }
        // Assigned after the when finishes, so every branch, including null, writes the value.
        holder.filter.filterValue = dateRangeString
    }
}
