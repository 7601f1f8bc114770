/*
 * Sorts required items in ascending order of section display index and can serve as the thenBy
 * base for this package's fallback comparators.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem
import java.util.Comparator
import kotlin.comparisons.compareValues

// Orders required items by their section display index.
internal class SectionDisplayIndexComparator<T : FormRequiredItem> : Comparator<T> {
    /**
     * compareValues puts a null index before any non-null one.
     */
    override fun compare(a: T, b: T): Int = compareValues(a.sectionDisplayIndex, b.sectionDisplayIndex)
}
