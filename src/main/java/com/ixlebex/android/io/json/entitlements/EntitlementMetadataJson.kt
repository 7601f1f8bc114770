/*
 * A common contract for entitlement metadata classes that serialize themselves to JSON.
 */
package com.ixlebex.android.io.json.entitlements

import com.fasterxml.jackson.core.JsonProcessingException

interface EntitlementMetadataJson {
  @Throws(JsonProcessingException::class)
  fun toJsonString(): String
}
