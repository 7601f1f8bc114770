/*
 * Orders section status entries by ascending sectionNumber, using compareValues on that field
 * alone so equal numbers compare as equal.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails.SectionStatusData

import kotlin.comparisons.compareValues

class SectionAssignmentComparator<T> : Comparator<SectionStatusData> {
    override fun compare(a: SectionStatusData, b: SectionStatusData): Int {
        return compareValues(a.sectionNumber, b.sectionNumber)
    }
}
