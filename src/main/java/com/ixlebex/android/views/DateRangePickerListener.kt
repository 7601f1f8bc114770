/*
 * Defines the callback that receives a picked date range together with the dialog's tag.
 */
package com.ixlebex.android.views

import com.ixlebex.android.filters.LocalDateRange

interface DateRangePickerListener {
    fun onDateRangeSelected(tag: String, dateRange: LocalDateRange)
}
