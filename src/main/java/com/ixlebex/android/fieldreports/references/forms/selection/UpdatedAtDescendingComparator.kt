/*
 * Adds an updatedAt tie-break, newest first, after a base comparator; nulls come last because
 * compareValues ranks null lowest.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import kotlin.comparisons.compareValues

internal class UpdatedAtDescendingComparator(private val baseComparator: Comparator<CheckableFormReferenceViewModel>) : Comparator<CheckableFormReferenceViewModel> {
    override fun compare(o1: CheckableFormReferenceViewModel, o2: CheckableFormReferenceViewModel): Int {
        val wrappedResult = baseComparator.compare(o1, o2)
        return if (wrappedResult == 0) {
            // Arguments are reversed to make the order descending; this runs only when the base
            // comparator returns 0.
            compareValues(o2.updatedAt, o1.updatedAt)
        } else {
            wrappedResult
        }
    }
}
