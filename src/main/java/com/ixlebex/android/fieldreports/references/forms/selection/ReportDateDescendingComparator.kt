/*
 * Orders form references by report date, newest first.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import kotlin.comparisons.compareValues

internal class ReportDateDescendingComparator : Comparator<CheckableFormReferenceViewModel> {
  override fun compare(o1: CheckableFormReferenceViewModel, o2: CheckableFormReferenceViewModel): Int {
    // The arguments are swapped to sort descending; compareValues treats null as smallest, so
    // references without a date come last.
    return compareValues(o2.reportDate, o1.reportDate)
  }
}
