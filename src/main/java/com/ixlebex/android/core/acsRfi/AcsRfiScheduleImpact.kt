/*
 * Declares the schedule-impact choices for an RFI, together with their mapping to
 * RfiScheduleImpact, their localized labels and their report strings. The mapping and label
 * functions are internal to the module. The report function chains through the mapping and returns
 * the mapped value's reportFilterValue. Because each when lists every constant and has no else
 * branch, adding a constant means extending both when blocks before the code compiles.
 */
package com.ixlebex.android.core.acsRfi

import com.ixlebex.core.R
import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact

/**
 * Each res id matches the one toDisplayString resolves for the same constant.
 */
enum class AcsRfiScheduleImpact (val res: Int) {
  YES(R.string.rfi_yes),
  NO(R.string.rfi_no),
  UNKNOWN(R.string.rfi_unknown),
  UNSPECIFIED(R.string.rfi_unspecified)
}

internal fun AcsRfiScheduleImpact.toPGFRfiScheduleImpact():RfiScheduleImpact{
    return when (this) {
        AcsRfiScheduleImpact.YES -> RfiScheduleImpact.YES
        AcsRfiScheduleImpact.NO ->  RfiScheduleImpact.NO
        AcsRfiScheduleImpact.UNKNOWN ->  RfiScheduleImpact.UNKNOWN
        AcsRfiScheduleImpact.UNSPECIFIED ->  RfiScheduleImpact.UNSPECIFIED
    }
}

internal fun AcsRfiScheduleImpact.toDisplayString(resources: Resources): String{
    return when (this) {
        AcsRfiScheduleImpact.YES -> resources.getString(R.string.rfi_yes)
        AcsRfiScheduleImpact.NO -> resources.getString(R.string.rfi_no)
        AcsRfiScheduleImpact.UNKNOWN -> resources.getString(R.string.rfi_unknown)
        AcsRfiScheduleImpact.UNSPECIFIED -> resources.getString(R.string.rfi_unspecified)
    }
}

/**
 * The annotation only drives lint warnings for use outside the package; in Kotlin the function
 * stays public.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
fun AcsRfiScheduleImpact.toReportString(): String{
    return this.toPGFRfiScheduleImpact().reportFilterValue
}
