/*
 * Holds one group's permission strings from JSON; the base class id is roleUid, not the group's
 * own uid.
 */
package com.ixlebex.android.io.json.fieldreports

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in the payload are skipped when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FieldReportGroupPermissionsJson(
    @field:JsonProperty(FieldReportJsonConstants.UID)
    val uid: String,

    @field:JsonProperty(FieldReportJsonConstants.ROLE_UID)
    val roleUid: String,

    @field:JsonProperty(FieldReportJsonConstants.PERMISSIONS)
    val permissions: List<String>
) : FieldReportPermissionsJson(roleUid, permissions)
