/*
 * Defines the symbol "T" for the usTonnesForce unit, which Tonsf and UsTonnesForceSt also name,
 * placed as a suffix.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object UsTonnesForceT : SymbolDefinition(
    id = "autodesk.unit.symbol:usTonnesForceT-1.0.1",
    unit = "autodesk.unit.unit:usTonnesForce-1.0.1",
    symbol = "T",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
