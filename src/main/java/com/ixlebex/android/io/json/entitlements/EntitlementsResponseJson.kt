/*
 * Wraps the entitlement list found under a response's "data" key and ignores other top-level keys.
 */
package com.ixlebex.android.io.json.entitlements

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EntitlementsResponseJson(
  @JsonProperty("data") val data: List<EntitlementJson>
)
