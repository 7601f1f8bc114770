/*
 * Orders items by createdByName ascending and treats a null name as "ZZZZZZZzzzzzz". The
 * comparison is case-sensitive, so "Adams" sorts before a null name but "adams" sorts after it.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceReferenceSelectionModel
import kotlin.comparisons.compareValues

public class FormSelectionSortSpecialCompareBy1<T> : Comparator<T> {
    /**
     * Any item that is not a FormInstanceReferenceSelectionModel throws ClassCastException here.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as FormInstanceReferenceSelectionModel).createdByName ?: "ZZZZZZZzzzzzz", (b as FormInstanceReferenceSelectionModel).createdByName ?: "ZZZZZZZzzzzzz")
}
