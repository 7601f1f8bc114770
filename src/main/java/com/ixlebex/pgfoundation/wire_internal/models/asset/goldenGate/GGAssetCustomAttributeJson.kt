package com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate

import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

/**
 * Encodes with the shared PG_JSON settings; an empty list becomes an empty JSON array.
 */
fun List<CustomAttributeValueJson>.encodeToString(): String {
  return PG_JSON.encodeToString(this)
}
