/*
 * Defines the degree as a singleton angle unit, built from a turn divided by a factor, with
 * localized names and two display symbols.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.ThreeHundredSixty
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Degree
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreesMinutesSeconds

/**
 * Turns has exponent 1 and ThreeHundredSixty has exponent -1, so a degree is derived from a turn
 * rather than declared as a base unit. The factor comes from the v1_0_0 package, while Turns
 * resolves within this package.
 */
object Degrees : UnitDefinition(
    name = "autodesk.unit.unit:degrees-1.0.1",
    displayName = "Degrees",
    displayNameByLanguage = mapOf(
        "fr-fr" to "Degrés",
        "de-de" to "Grad",
        "pl-pl" to "Stopnie",
        "es-es" to "Grados",
        "ru-ru" to "Градусы",
        "en-gb" to "Degrees",
        "ja-jp" to "度数",
        "zh-cn" to "度",
        "cs-cz" to "Stupně",
        "zh-tw" to "度",
        "ko-kr" to "도",
        "pt-br" to "Graus",
        "it-it" to "Gradi",
        "en-us" to "Degrees"
    ),
    fundamentalUnits = mapOf(Turns to 1),
    factors = mapOf(ThreeHundredSixty to -1),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Degree, DegreesMinutesSeconds)
)
