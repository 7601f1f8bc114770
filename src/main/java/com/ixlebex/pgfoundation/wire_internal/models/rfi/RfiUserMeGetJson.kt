/*
 * Holds decoded JSON for the current user: identity, workflow roles and type, optional external
 * users and an optional maintenance end date kept as a raw string.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson
import kotlinx.serialization.Serializable

/**
 * Under default kotlinx decoding, user and workflow keys must be present, even as null, while
 * externalUsers and maintenanceEndDate may be omitted.
 */
@Serializable
data class RfiUserMeGetJson(
  val user: User?,
  val workflow: Workflow?,
  val externalUsers: List<ProjectUserEntityJson>? = null,
  val maintenanceEndDate: String? = null,
) {

  @Serializable
  data class User(
    val id: String,
    val name: String,
    val role: String
  )

  @Serializable
  data class Workflow(
    val roles: List<String>?,
    val type: String,
  )
}
