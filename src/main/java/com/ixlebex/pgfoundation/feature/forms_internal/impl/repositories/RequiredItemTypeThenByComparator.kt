/*
 * Chains a caller-supplied comparator with a tie-break on each FormRequiredItem's
 * requiredItemType.displayOrder.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem
import kotlin.comparisons.compareValues

class RequiredItemTypeThenByComparator<T>(
    private val primary: Comparator<in T>,
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousResult = primary.compare(a, b)
        return when {
            // The cast happens only when primary returns 0, so a non-FormRequiredItem throws only
            // on ties. For example, displayOrder 1 against 3 puts a first.
            previousResult != 0 -> previousResult
            else -> compareValues((a as FormRequiredItem).requiredItemType.displayOrder, (b as FormRequiredItem).requiredItemType.displayOrder)
        }
    }
}
