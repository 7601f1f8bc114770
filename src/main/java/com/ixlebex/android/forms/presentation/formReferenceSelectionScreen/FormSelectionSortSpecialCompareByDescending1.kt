/*
 * Orders items newest first by the toUtcMillis value of formDate. The arguments are swapped to get
 * descending order, and compareValues ranks null lowest, so items without a date end up last.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceReferenceSelectionModel
import kotlin.comparisons.compareValues

public class FormSelectionSortSpecialCompareByDescending1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as FormInstanceReferenceSelectionModel).formDate?.toUtcMillis(), (a as FormInstanceReferenceSelectionModel).formDate?.toUtcMillis())
}
