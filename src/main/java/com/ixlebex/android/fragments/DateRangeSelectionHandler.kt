/*
 * Routes a chosen date-range preset to the filter state. A custom choice first opens a picker
 * dialog instead.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.filters.DateRangeSelection

internal class DateRangeSelectionHandler(
    val fragment: PhotoGalleryFilterFragment,
) : (DateRangeSelection) -> Unit {

    override fun invoke(dateRangeSelection: DateRangeSelection) {
        // The dialog is prefilled with the current range, or null if none is set. Its tag must
        // match the one PhotoGalleryDateRangeListener checks, or the picked range is dropped.
        if (dateRangeSelection == DateRangeSelection.Custom) {
            fragment.showCustomDateRangeDialog(
                "TAG_DATE_RANGE", fragment.photoGalleryFilterMobius.currentState.filters.dateRange?.dateRange,
            )
        } else {
            fragment.photoGalleryFilterMobius.updateDateRange(dateRangeSelection.toFilterDateRange())
        }
    }

}
