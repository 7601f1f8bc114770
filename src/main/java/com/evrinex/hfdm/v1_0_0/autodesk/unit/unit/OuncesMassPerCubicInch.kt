/*
 * Defines ounces mass per cubic inch as a density by combining OuncesMass to the power 1 with
 * CubicInches to the power -1. No translations or multiplier are passed, so the constructor's
 * defaults apply to both.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.OunceMassPerInSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicInches

object OuncesMassPerCubicInch : UnitDefinition(
    hfid = "autodesk.unit.unit:ouncesMassPerCubicInch-1.0.0",
    displayName = "Ounces mass per cubic inch",
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(OunceMassPerInSup3),
    multiplierExponent = mapOf(OuncesMass to 1, CubicInches to -1),
)
