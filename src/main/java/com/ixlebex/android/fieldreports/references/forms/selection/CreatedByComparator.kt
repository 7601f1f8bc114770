/*
 * Orders form references by the createdBy text, replacing null with a fixed placeholder string
 * before comparing with compareValues.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import kotlin.comparisons.compareValues

internal class CreatedByComparator : Comparator<CheckableFormReferenceViewModel> {
    override fun compare(
        o1: CheckableFormReferenceViewModel,
        o2: CheckableFormReferenceViewModel
    ): Int {
        // Both sides get the same placeholder, so two references with no creator compare equal
        // (0).
        val createdBy1 = o1.createdBy ?: "ZZZZZZZzzzzzz"
        val createdBy2 = o2.createdBy ?: "ZZZZZZZzzzzzz"
        return compareValues(createdBy1, createdBy2)
    }
}
