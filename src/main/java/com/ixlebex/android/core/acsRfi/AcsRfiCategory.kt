/*
 * Lists the RFI categories, each holding the id of the Android string resource that labels it.
 */
package com.ixlebex.android.core.acsRfi

import com.ixlebex.core.R

/**
 * res is a string resource id, to be resolved through Resources.getString.
 */
enum class AcsRfiCategory (val res: Int) {
  CODE_COMPLIANCE(R.string.rfi_category_code_compliance),
  CONSTRUCTABILITY(R.string.rfi_category_constructability),
  DESIGN_COORDINATION(R.string.rfi_category_design_coordination),
  DOCUMENTATION_CONFLICT(R.string.rfi_category_documentation_conflict),
  DOCUMENTATION_INCOMPLETE(R.string.rfi_category_documentation_incomplete),
  FIELD_CONDITION(R.string.rfi_category_field_condition),
  OTHER(R.string.rfi_other),
  UNSPECIFIED(R.string.rfi_unspecified);
}
