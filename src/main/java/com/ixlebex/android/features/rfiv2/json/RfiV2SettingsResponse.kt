/*
 * Parses the RFI settings reply, where the whole version block may be null and, when present,
 * carries a nullable version number and a non-nullable banner flag.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RfiV2SettingsResponse(
    @JsonProperty("rfi_version")
    val rfiVersion: RfiVersion?
) {
    data class RfiVersion(
        @JsonProperty("version")
        val version: Int?,
        @JsonProperty("show_banner")
        val showBanner: Boolean
    )
}
