/*
 * Orders items by assetCategoryName ascending and treats a null as "ZZZZZZZzzzzzz". Because the
 * comparison is case-sensitive, "Pumps" sorts before a null name and "pumps" after it.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceReferenceSelectionModel
import kotlin.comparisons.compareValues

public class FormSelectionSortSpecialCompareBy2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as FormInstanceReferenceSelectionModel).assetCategoryName ?: "ZZZZZZZzzzzzz", (b as FormInstanceReferenceSelectionModel).assetCategoryName ?: "ZZZZZZZzzzzzz")
}
