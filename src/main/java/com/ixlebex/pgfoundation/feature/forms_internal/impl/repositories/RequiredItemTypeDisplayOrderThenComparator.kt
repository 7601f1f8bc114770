package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem
import java.util.Comparator

// Falls back to the required item type's display order when the preceding
// comparator reports equality.
internal class RequiredItemTypeDisplayOrderThenComparator<T : FormRequiredItem>(
    private val thenBy: Comparator<T>,
) : Comparator<T> {
    /**
     * Only ties from thenBy reach the display order step. For example, a result of -1 is returned
     * as -1.
     */
    override fun compare(a: T, b: T): Int = thenBy.compare(a, b).let { fallback ->
        when {
            fallback == 0 -> compareValues(a.requiredItemType.displayOrder, b.requiredItemType.displayOrder)
            else -> fallback
        }
    }
}
