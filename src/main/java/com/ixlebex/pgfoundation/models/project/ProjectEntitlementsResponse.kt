/*
 * Models a paginated JSON response of project entitlements for kotlinx.serialization. Each page
 * holds projects with their products, tools and scopes, plus a user-level MFA flag. Several
 * property names differ from their JSON keys through SerialName. hasMoreData compares the page's
 * position with the server total so callers can decide whether to fetch another page.
 */
package com.ixlebex.pgfoundation.models.project

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ProjectEntitlementsResponse(
  val pagination: ProjectEntitlementsPagination,
  val results: List<ProjectEntitlementsProjectJson> = emptyList(),
  val user: ProjectEntitlementsUserJson
) {
  @Serializable
  class ProjectEntitlementsUserJson(val mfaBlocked: Boolean)

  @Serializable
  class ProjectEntitlementsProjectJson(
    @SerialName("id")
    val uid: ProjectUid,
    val name: String,
    val products: List<ProjectProduct>,
    val scopes: ProjectScope,
    val mfaBlocked: Boolean,
    val imageUrl: String?,
    @SerialName("timezone")
    val projectTimeZone: String?,
    @SerialName("jobNumber")
    val projectCode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val stateOrProvince: String?,
    val postalCode: String?
  ) {
    @Serializable
    class ProjectProduct(
      val key: WireEnum<LicenseProductType>,
      val authorized: Boolean,
      val tools: List<ProductTool>
    ) {
      @Serializable
      class ProductTool(val key: String)
    }
  }

  /**
   * For example, offset 20 with 10 results and 35 total gives 30 < 35, so more data remains.
   */
  val hasMoreData
    get() = pagination.offset + results.size < pagination.totalResults

  @Serializable
  class ProjectEntitlementsPagination(
    val limit: Int,
    val offset: Int,
    val totalResults: Int
  )

  @Serializable
  class ProjectScope(
    @SerialName("project")
    val projectScope: List<String>
  )
}
