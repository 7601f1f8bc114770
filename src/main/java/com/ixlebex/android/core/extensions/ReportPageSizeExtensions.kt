/*
 * Maps each report page size to the string resource used to display it.
 */
package com.ixlebex.android.core.extensions

import com.ixlebex.core.R
import com.ixlebex.pgfoundation.reports.ReportPageSize

fun ReportPageSize.toDisplayResId(): Int = when (this) {
  ReportPageSize.A4 -> R.string.report_page_size_a4
  ReportPageSize.LETTER -> R.string.report_page_size_letter
}
