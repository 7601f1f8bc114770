/*
 * Holds one user's permission strings from JSON, keyed by user_id; userId is passed up as the base
 * class id.
 */
package com.ixlebex.android.io.json.fieldreports

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys in the JSON are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FieldReportUserPermissionsJson(
    @field:JsonProperty(FieldReportJsonConstants.USER_ID)
    val userId: String,

    @field:JsonProperty(FieldReportJsonConstants.PERMISSIONS)
    val permissions: List<String>
) : FieldReportPermissionsJson(userId, permissions)
