/*
 * Jackson model of a role with its uid, label, optional localized label and permission names.
 */
package com.ixlebex.android.io.json.project

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only label_i18n is nullable, and unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RoleJson(
        @field:JsonProperty("uid") val uid: String,
        @field:JsonProperty("label") val label: String,
        @field:JsonProperty("label_i18n") val label_i18n: String?,
        @field:JsonProperty("permissions") val permissions: List<String>
)
