/*
 * Maps one entitlement object from JSON and picks the metadata class from the sibling "type"
 * value; unknown fields are skipped.
 */
package com.ixlebex.android.io.json.entitlements

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * The type id is an external property with visible = true, so the "type" string both selects the
 * metadata subtype and fills the type field. Only "sheet_limit" is registered here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class EntitlementJson(
  @field:JsonProperty("type")
  val type: String,
  @field:JsonProperty("enabled")
  val enabled: Boolean,
  @field:JsonProperty("metadata")
  @field:JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXTERNAL_PROPERTY,
    property = "type",
    visible = true
  )
  @field:JsonSubTypes(
    JsonSubTypes.Type(name = SheetLimitEntitlementMetadataJson.TYPE, value = SheetLimitEntitlementMetadataJson::class)
  )
  val metadata: EntitlementMetadataJson?,
  @field:JsonProperty("scope")
  val scope: EntitlementScope?
)
