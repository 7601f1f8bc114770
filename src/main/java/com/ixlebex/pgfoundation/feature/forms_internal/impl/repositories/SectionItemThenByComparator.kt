/*
 * Chains a caller-supplied comparator with a second comparator applied to each FormRequiredItem's
 * sectionItemDisplayIndex.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem

class SectionItemThenByComparator<T>(
    private val primary: Comparator<in T>,
    private val secondary: Comparator<Any?>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousResult = primary.compare(a, b)
        return when {
            // This is reached only on a primary tie. secondary gets the raw indexes, so it decides
            // how nulls are handled. Elements that are not FormRequiredItem throw
            // ClassCastException here.
            previousResult != 0 -> previousResult
            else -> secondary.compare((a as FormRequiredItem).sectionItemDisplayIndex, (b as FormRequiredItem).sectionItemDisplayIndex)

        }
    }
}
