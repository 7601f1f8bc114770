/*
 * Lists the cost-impact choices for an RFI, each with its label resource.
 */
package com.ixlebex.android.core.acsRfi

import com.ixlebex.core.R

enum class AcsRfiCostImpact (val res: Int) {
  YES(R.string.rfi_yes),
  NO(R.string.rfi_no),
  UNKNOWN(R.string.rfi_unknown),
  UNSPECIFIED(R.string.rfi_unspecified)
}
