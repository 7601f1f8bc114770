/*
 * Defines grams per cubic centimeter as grams over cubic centimeters, with a symbol but no
 * localized names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GPerCmSup3

/**
 * The fully qualified names pick the v1_0_1 Grams and CubicCentimeters, not same-named objects in
 * this v1_0_0 package.
 */
object GramsPerCubicCentimeter : UnitDefinition(
    id = "autodesk.unit.unit:gramsPerCubicCentimeter-1.0.0",
    name = "Grams per cubic centimeter",
    unitSystem = UnitSystem.Metric,
    symbols = setOf(GPerCmSup3),
    nominator = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Grams to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicCentimeters to -1
    )
)
