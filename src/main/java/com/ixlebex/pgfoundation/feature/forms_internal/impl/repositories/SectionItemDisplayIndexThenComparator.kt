package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem
import java.util.Comparator

// Falls back to comparing the section item display index with the given comparator
// when the preceding comparator reports equality.
internal class SectionItemDisplayIndexThenComparator<T : FormRequiredItem>(
    private val thenBy: Comparator<T>,
    private val comparator: Comparator<Any?>,
) : Comparator<T> {
    /**
     * A non-zero result from thenBy is returned unchanged, so only ties reach the item index step.
     */
    override fun compare(a: T, b: T): Int = thenBy.compare(a, b).let { fallback ->
        when {
            // The comparator receives the raw indexes as Any? and must handle their type and nulls
            // itself.
            fallback == 0 -> comparator.compare(a.sectionItemDisplayIndex, b.sectionItemDisplayIndex)
            else -> fallback
        }
    }
}
