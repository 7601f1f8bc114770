/*
 * Declares a spelled-out symbol for the ouncesMass unit, which Oz also targets.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * No perLocaleSymbols argument is passed, so the constructor's default for that parameter applies.
 */
object OunceMass : SymbolDefinition(
    id = "autodesk.unit.symbol:ounceMass-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:ouncesMass-1.0.0",
    description = "ouncemass",
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
