/*
 * Adds a report-number tie-break, largest first, to a base comparator; the base result wins
 * whenever it is non-zero.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import kotlin.comparisons.compareValues

internal class ReportNumDescendingComparator(private val baseComparator: Comparator<CheckableFormReferenceViewModel>) : Comparator<CheckableFormReferenceViewModel> {
  override fun compare(o1: CheckableFormReferenceViewModel, o2: CheckableFormReferenceViewModel): Int {
    val wrappedResult = baseComparator.compare(o1, o2)
    return if (wrappedResult == 0) {
      // A null reportNum counts as 0. For example, with equal base results, reportNum 5 sorts
      // before 3, and 3 sorts before null.
      compareValues(o2.reportNum ?: 0, o1.reportNum ?: 0)
    } else {
      wrappedResult
    }
  }
}
