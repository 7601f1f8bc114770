/*
 * Holds the same seven user and company fields as GetFormUsersByTemplateUid; only the last field's
 * name differs, here permissionMask.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid

data class GetFormUsersByTemplateUidWithSections(
  val uid: UserUid,
  val name: String?,
  val autodeskId: OxygenUid,
  val imageUrl: String?,
  val uid_: CompanyUid?,
  val name_: String?,
  val permissionMask: Long
)
