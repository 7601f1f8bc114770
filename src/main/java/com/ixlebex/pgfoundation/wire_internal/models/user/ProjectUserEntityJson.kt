/*
 * Defines the wire shape of a project user as a kotlinx.serialization data class, so its JSON
 * decodes directly into typed fields.
 */
package com.ixlebex.pgfoundation.wire_internal.models.user

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "id" fills uid. Profile fields accept JSON null. No property has a default, so with
 * the library's default settings every key must be present.
 */
@Serializable
data class ProjectUserEntityJson(
  @SerialName("id")
  val uid: UserUid,
  val email: String?,
  val name: String?,
  val firstName: String?,
  val lastName: String?,
  val autodeskId: OxygenUid?,
  val analyticsId: String?,
  val addressLine1: String?,
  val addressLine2: String?,
  val city: String?,
  val stateOrProvince: String?,
  val postalCode: String?,
  val country: String?,
  val jobTitle: String?,
  val industry: String?,
  val aboutMe: String?,
  val imageUrl: String?,
  val phone: UserPhone?,
  val companyId: CompanyUid?,
  val status: WireEnum<UserStatus>,
  val roleIds: List<String>,
  val accessLevels: UserAccessLevels,
)
