/*
 * Display-ready values for the details list: completed and incomplete summary texts plus one row
 * item per section.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

data class SectionStatusDetailsEpoxyData(
    val sectionsCompleteText: String,
    val sectionsIncompleteText: String,
    val sections: List<SectionStatusEpoxyData>
)
