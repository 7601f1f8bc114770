/*
 * Receives ranges picked in the custom date dialog and stores them in the filter as a Custom
 * selection.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.android.views.DateRangePickerListener

class PhotoGalleryDateRangeListener internal constructor(val fragment: PhotoGalleryFilterFragment) : DateRangePickerListener {
    override fun onDateRangeSelected(tag: String, dateRange: LocalDateRange) {
        val filterDateRange = FilterDateRange(DateRangeSelection.Custom, dateRange)
        // Only results tagged "TAG_DATE_RANGE", the tag DateRangeSelectionHandler opens the dialog
        // with, are applied. Any other tag is ignored.
        if (tag == "TAG_DATE_RANGE") {
            fragment.photoGalleryFilterMobius.updateDateRange(filterDateRange)
        }
    }
}
