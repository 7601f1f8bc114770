/*
 * Holds one section row's display values, with status colours stored as resolved colour ints.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

import androidx.annotation.ColorInt

data class SectionStatusEpoxyData(
    val sectionUid: String,
    val sectionNumber: String,
    val sectionTitle: String,
    val sectionStatusText: String,
    @ColorInt val sectionStatusColor: Int,
    @ColorInt val sectionStatusTextColor: Int
)
