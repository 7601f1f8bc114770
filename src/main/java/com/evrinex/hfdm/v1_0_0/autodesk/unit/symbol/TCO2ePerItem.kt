/*
 * Declares the suffix "tCO₂e/item", linking it to the tonnes-of-carbon-dioxide unit id, with a
 * plural form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerItem : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerItem-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxide-1.0.0",
    symbol = "tCO₂e/item",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
