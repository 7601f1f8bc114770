/*
 * Bundles a user's identifiers, optional name and image, an optional company id and name, and a
 * Long permissions mask into one immutable record compared by value.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid

data class GetFormUsersByTemplateUid(
  val uid: UserUid,
  val name: String?,
  val autodeskId: OxygenUid,
  val imageUrl: String?,
  val uid_: CompanyUid?,
  val name_: String?,
  val permissionsMask: Long
)
