/*
 * Defines the singleton symbol "kg·K", with a middle dot, tied to the kilogramKelvins unit id as a
 * pluralizable suffix.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgK : SymbolDefinition(
    id = "autodesk.unit.symbol:kgK-1.0.0",
    unit = "autodesk.unit.unit:kilogramKelvins-1.0.0",
    symbol = "kg·K",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
