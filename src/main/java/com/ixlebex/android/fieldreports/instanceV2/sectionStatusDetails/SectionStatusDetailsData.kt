/*
 * Parcelable wrapper that carries the whole list of section status records together.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionStatusDetailsData(val sections: List<SectionStatusData>) : Parcelable
