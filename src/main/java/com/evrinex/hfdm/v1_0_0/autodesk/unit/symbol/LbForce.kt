/*
 * Defines the singleton symbol "lbforce", spelled out in full, tied to the poundsForce unit id as
 * a pluralizable suffix.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbForce : SymbolDefinition(
    id = "autodesk.unit.symbol:lbForce-1.0.0",
    unit = "autodesk.unit.unit:poundsForce-1.0.0",
    symbol = "lbforce",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
