/*
 * Defines the singleton symbol "kg/(m·s)", tied to the kilogramsPerMeterSecond unit id, written as
 * a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgPerMS : SymbolDefinition(
    id = "autodesk.unit.symbol:kgPerMS-1.0.0",
    unit = "autodesk.unit.unit:kilogramsPerMeterSecond-1.0.0",
    symbol = "kg/(m·s)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
