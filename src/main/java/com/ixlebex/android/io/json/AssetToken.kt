/*
 * Holds an action name and its string-to-string fields read from JSON, skipping unknown keys.
 */
package com.ixlebex.android.io.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AssetToken(
  @param:JsonProperty("action") val action: String,
  @param:JsonProperty("fields") val fields: Map<String, String>
)
