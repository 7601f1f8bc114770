/*
 * Declares the therm as an imperial energy unit defined as a multiple of British thermal units.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Therm

/**
 * BritishThermalUnits is resolved from this package, since it is not imported, and carries
 * exponent 1. The factor 100000.0 scales it, so 3 therms come to 300000 British thermal units.
 */
object Therms : UnitDefinition(
    id = "autodesk.unit.unit:therms-1.0.1",
    name = "Therms",
    localizedDescriptions = mapOf(
        "fr-fr" to "Unités thermiques",
        "de-de" to "Therm",
        "pl-pl" to "Thermy",
        "es-es" to "Unidades térmicas",
        "ru-ru" to "Термы",
        "en-gb" to "Therms",
        "ja-jp" to "サーム",
        "zh-cn" to "克卡",
        "cs-cz" to "Thermy (jednotky tepla)",
        "zh-tw" to "千卡",
        "ko-kr" to "썸",
        "pt-br" to "Unidade de calor",
        "it-it" to "Therm",
        "en-us" to "Therms",
    ),
    unitSystem = UnitSystem.Imperial,
    unitSymbols = setOf(Therm),
    foundationUnits = mapOf(BritishThermalUnits to 1),
    scaleFactor = 100000.0,
)
