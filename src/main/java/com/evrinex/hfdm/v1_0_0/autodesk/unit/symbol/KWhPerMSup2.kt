/*
 * Defines the singleton symbol "kWh/m²", tied to the kilowattHoursPerSquareMeter unit id, written
 * as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KWhPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:kWhPerMSup2-1.0.0",
    unit = "autodesk.unit.unit:kilowattHoursPerSquareMeter-1.0.0",
    symbol = "kWh/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
