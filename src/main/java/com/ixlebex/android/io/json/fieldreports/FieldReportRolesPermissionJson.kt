/*
 * Holds one role's permission strings from JSON, keyed by role_id; roleId is passed up as the base
 * class id.
 */
package com.ixlebex.android.io.json.fieldreports

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unrecognized JSON keys are dropped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FieldReportRolesPermissionJson(
    @field:JsonProperty(FieldReportJsonConstants.ROLE_ID)
    val roleId: String,

    @field:JsonProperty(FieldReportJsonConstants.PERMISSIONS)
    val permissions: List<String>
) : FieldReportPermissionsJson(roleId, permissions)
