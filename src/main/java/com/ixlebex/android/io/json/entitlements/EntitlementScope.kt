/*
 * Holds the type and id an entitlement applies to, read from JSON and written back with the shared
 * mapper.
 */
package com.ixlebex.android.io.json.entitlements

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.io.json.JsonHelper

@JsonIgnoreProperties(ignoreUnknown = true)
data class EntitlementScope(
  @JsonProperty("type") val type: String,
  @JsonProperty("id") val id: String
) {
  /**
   * Serialization errors reach the caller as JsonProcessingException.
   */
  @Throws(JsonProcessingException::class)
  fun toJsonString(): String = JsonHelper.getMapper().writeValueAsString(this)
}
