/*
 * Defines the suffix symbol "lbf-ft/ft" for poundForceFeetPerFoot with plurals enabled, alongside
 * LbForceDashFtPerFt for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbfDashFtPerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:lbfDashFtPerFt-1.0.1",
    unit = "autodesk.unit.unit:poundForceFeetPerFoot-1.0.1",
    symbol = "lbf-ft/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
