package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem
import kotlin.comparisons.compareValues

/**
 * Every element must be a FormRequiredItem, or the casts throw ClassCastException.
 */
class SectionDisplayIndexComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((a as FormRequiredItem).sectionDisplayIndex, (b as FormRequiredItem).sectionDisplayIndex)
}
