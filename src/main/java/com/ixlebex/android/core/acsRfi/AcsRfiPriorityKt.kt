/*
 * Maps AcsRfiPriority one-to-one onto RfiPriority, resolves localized labels, and takes report
 * strings from the mapped value.
 */
package com.ixlebex.android.core.acsRfi

import android.content.res.Resources
import com.ixlebex.core.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority

fun AcsRfiPriority.toPGFRfiPriority(): RfiPriority {
  return when (this) {
    AcsRfiPriority.HIGH -> RfiPriority.HIGH
    AcsRfiPriority.NORMAL -> RfiPriority.NORMAL
    AcsRfiPriority.LOW -> RfiPriority.LOW
    AcsRfiPriority.UNSPECIFIED -> RfiPriority.UNSPECIFIED
  }
}

/**
 * Uses the same resource ids as the enum's res field.
 */
fun AcsRfiPriority.toDisplayString(resources: Resources): String {
  return when (this) {
    AcsRfiPriority.HIGH -> resources.getString(R.string.rfi_high)
    AcsRfiPriority.NORMAL -> resources.getString(R.string.rfi_normal)
    AcsRfiPriority.LOW -> resources.getString(R.string.rfi_low)
    AcsRfiPriority.UNSPECIFIED -> resources.getString(R.string.rfi_unspecified)
  }
}

/**
 * The result is the reportFilterValue of the mapped RfiPriority, so it depends on toPGFRfiPriority
 * covering every constant.
 */
fun AcsRfiPriority.toReportString(): String {
  return this.toPGFRfiPriority().reportFilterValue
}
