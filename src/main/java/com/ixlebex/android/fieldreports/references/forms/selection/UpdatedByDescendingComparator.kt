/*
 * Adds an updatedBy tie-break, in descending order, after a base comparator; null values come last
 * because compareValues ranks null lowest.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import kotlin.comparisons.compareValues

internal class UpdatedByDescendingComparator(private val baseComparator: Comparator<CheckableFormReferenceViewModel>) : Comparator<CheckableFormReferenceViewModel> {
    override fun compare(o1: CheckableFormReferenceViewModel, o2: CheckableFormReferenceViewModel): Int {
        val wrappedResult = baseComparator.compare(o1, o2)
        return if (wrappedResult == 0) {
            // Arguments are reversed for descending order; this runs only when the base comparator
            // reports a tie.
            compareValues(o2.updatedBy, o1.updatedBy)
        } else {
            wrappedResult
        }
    }
}
