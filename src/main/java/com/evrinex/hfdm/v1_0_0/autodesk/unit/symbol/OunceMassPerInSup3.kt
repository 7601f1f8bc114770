/*
 * Declares the ouncemass per cubic inch symbol as a singleton SymbolDefinition with suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Like OunceMass, it passes no perLocaleSymbols and leaves that argument at its default.
 */
object OunceMassPerInSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:ounceMassPerInSup3-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:ouncesMassPerCubicInch-1.0.0",
    description = "ouncemass/in³",
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
