/*
 * Parcelable record of one form section's uid, number, title and status, so it can be passed
 * through Bundles or Intents.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

import android.os.Parcelable
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionStatusData(
    val sectionUid: String,
    val sectionNumber: Int,
    val sectionTitle: String,
    val status: FormSectionStatus
) : Parcelable
