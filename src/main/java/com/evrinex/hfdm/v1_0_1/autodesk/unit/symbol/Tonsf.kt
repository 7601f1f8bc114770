/*
 * Defines the symbol "Tonsf" for the usTonnesForce unit, which UsTonnesForceSt and UsTonnesForceT
 * also name.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Tonsf : SymbolDefinition(
    id = "autodesk.unit.symbol:tonsf-1.0.1",
    unit = "autodesk.unit.unit:usTonnesForce-1.0.1",
    symbol = "Tonsf",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
