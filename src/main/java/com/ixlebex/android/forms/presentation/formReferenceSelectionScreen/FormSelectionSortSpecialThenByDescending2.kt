/*
 * Tie-breaker that keeps the wrapped comparator's nonzero result. On a tie, it orders by
 * updatedAt.unixMillis() descending: for a at 1000 and b at 2000, compareValues(2000, 1000) is
 * positive, so b comes first.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceReferenceSelectionModel
import kotlin.comparisons.compareValues

public class FormSelectionSortSpecialThenByDescending2<T>(
    private val comparator: Comparator<T>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare = comparator.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues((b as FormInstanceReferenceSelectionModel).updatedAt.unixMillis(), (a as FormInstanceReferenceSelectionModel).updatedAt.unixMillis())
    }
}
