/*
 * Converts a custom attribute value between its stored model and its wire form in both directions,
 * copying only id and displayName.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.models.extensions

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.CustomAttributeValueJson

fun CustomAttributeValue.asJson() = CustomAttributeValueJson(
  id = id,
  displayName = displayName
)

fun CustomAttributeValueJson.asDatabase() = CustomAttributeValue(
  id = id,
  displayName = displayName
)
