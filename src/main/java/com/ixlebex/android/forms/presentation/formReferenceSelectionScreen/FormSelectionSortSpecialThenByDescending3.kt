/*
 * Tie-breaker that keeps the wrapped comparator's nonzero result. On a tie, it orders by formNum
 * descending and treats a null number as 0, so such items tie with form number 0 and follow
 * positive numbers.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceReferenceSelectionModel
import kotlin.comparisons.compareValues

public class FormSelectionSortSpecialThenByDescending3<T>(
    private val comparator: Comparator<T>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare = comparator.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues((b as FormInstanceReferenceSelectionModel).formNum ?: 0, (a as FormInstanceReferenceSelectionModel).formNum ?: 0)
    }
}
