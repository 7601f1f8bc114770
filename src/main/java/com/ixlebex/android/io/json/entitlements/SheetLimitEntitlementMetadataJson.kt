/*
 * Metadata for the sheet_limit entitlement type, carrying an optional count and serializing itself
 * with the shared mapper.
 */
package com.ixlebex.android.io.json.entitlements

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.io.json.JsonHelper

/**
 * A missing count is read as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SheetLimitEntitlementMetadataJson(
  @JsonProperty("count") val count: Int?
) : EntitlementMetadataJson {

  companion object {
    /**
     * EntitlementJson binds metadata to this class when an entitlement's type equals this id.
     */
    const val TYPE = "sheet_limit"
  }

  @Throws(JsonProcessingException::class)
  override fun toJsonString(): String = JsonHelper.getMapper().writeValueAsString(this)
}
