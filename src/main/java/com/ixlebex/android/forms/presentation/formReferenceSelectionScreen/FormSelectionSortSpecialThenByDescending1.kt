/*
 * Tie-breaker that wraps another comparator and keeps its result whenever that result is nonzero.
 * On a tie, it orders items by updatedAt descending by passing b before a to compareValues.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceReferenceSelectionModel
import kotlin.comparisons.compareValues

public class FormSelectionSortSpecialThenByDescending1<T>(
    private val comparator: Comparator<T>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare = comparator.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues((b as FormInstanceReferenceSelectionModel).updatedAt, (a as FormInstanceReferenceSelectionModel).updatedAt)
    }
}
