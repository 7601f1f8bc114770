/*
 * Lists the RFI priority levels, each with its label resource.
 */
package com.ixlebex.android.core.acsRfi

import com.ixlebex.core.R

enum class AcsRfiPriority (val res: Int) {
  HIGH(R.string.rfi_high),
  NORMAL(R.string.rfi_normal),
  LOW(R.string.rfi_low),
  UNSPECIFIED(R.string.rfi_unspecified)
}
