/*
 * Renders RfiOfficialResponseStatus two ways: as fixed report text or as localized display labels.
 */
package com.ixlebex.android.core.acsRfi

import android.content.res.Resources
import com.ixlebex.core.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus

/**
 * These are hard-coded literals, not resources, so they stay the same in every locale.
 */
fun RfiOfficialResponseStatus.toReportString(): String {
  return when (this) {
    RfiOfficialResponseStatus.ANSWERED -> "Answer"
    RfiOfficialResponseStatus.REJECTED -> "Reject"
  }
}

fun RfiOfficialResponseStatus.toDisplayString(resources: Resources): String {
  return when (this) {
    RfiOfficialResponseStatus.ANSWERED -> resources.getString(R.string.rfi_answered)
    RfiOfficialResponseStatus.REJECTED -> resources.getString(R.string.rfi_rejected)
  }
}
