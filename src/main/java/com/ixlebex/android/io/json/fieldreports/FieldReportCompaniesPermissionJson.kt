/*
 * Holds one company's permission strings read from JSON; the company id is also passed up as the
 * base class id.
 */
package com.ixlebex.android.io.json.fieldreports

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored, not rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FieldReportCompaniesPermissionJson(
    @field:JsonProperty(FieldReportJsonConstants.COMPANY_ID)
    val companyId: String,

    @field:JsonProperty(FieldReportJsonConstants.PERMISSIONS)
    val permissions: List<String>
): FieldReportPermissionsJson(companyId, permissions)
