/*
 * Defines grams per cubic millimeter as grams over cubic millimeters, with a symbol but no
 * localized names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GPerMmSup3

/**
 * The fully qualified names pick the v1_0_1 Grams and CubicMillimeters, not same-named objects in
 * this v1_0_0 package.
 */
object GramsPerCubicMillimeter : UnitDefinition(
    id = "autodesk.unit.unit:gramsPerCubicMillimeter-1.0.0",
    name = "Grams per cubic millimeter",
    unitSystem = UnitSystem.Metric,
    symbols = setOf(GPerMmSup3),
    nominator = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Grams to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMillimeters to -1
    )
)
