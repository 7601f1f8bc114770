/*
 * Maps each AcsRfiCostImpact one-to-one onto RfiCostImpact, resolves localized labels, and builds
 * report strings by passing through that mapping.
 */
package com.ixlebex.android.core.acsRfi

import android.content.res.Resources
import com.ixlebex.core.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact

fun AcsRfiCostImpact.toPGFRfiCostImpact(): RfiCostImpact {
  return when (this) {
    AcsRfiCostImpact.YES -> RfiCostImpact.YES
    AcsRfiCostImpact.NO -> RfiCostImpact.NO
    AcsRfiCostImpact.UNKNOWN -> RfiCostImpact.UNKNOWN
    AcsRfiCostImpact.UNSPECIFIED -> RfiCostImpact.UNSPECIFIED
  }
}

/**
 * Uses the same resource ids as the enum's res field.
 */
fun AcsRfiCostImpact.toDisplayString(resources: Resources): String {
  return when (this) {
    AcsRfiCostImpact.YES -> resources.getString(R.string.rfi_yes)
    AcsRfiCostImpact.NO -> resources.getString(R.string.rfi_no)
    AcsRfiCostImpact.UNKNOWN -> resources.getString(R.string.rfi_unknown)
    AcsRfiCostImpact.UNSPECIFIED -> resources.getString(R.string.rfi_unspecified)
  }
}

/**
 * Each when here has no else branch, so a new constant won't compile until these mappings are
 * extended.
 */
fun AcsRfiCostImpact.toReportString(): String {
  return this.toPGFRfiCostImpact().reportFilterValue
}
