/*
 * Defines the metric unit Ohms as a singleton UnitDefinition. It is the only unit in this group
 * that lists two symbols, and OhmMeters uses it as a factor.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Amperes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ohm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Omega

/**
 * setOf keeps insertion order when iterated, so Omega comes before Ohm. The composition is Volts^1
 * × Amperes^-1.
 */
object Ohms : UnitDefinition(
    id = "autodesk.unit.unit:ohms-1.0.1",
    name = "Ohms",
    unitName = mapOf(
        "fr-fr" to "Ohms",
        "de-de" to "Ohm",
        "pl-pl" to "Omy",
        "es-es" to "Ohmios",
        "ru-ru" to "Омы",
        "en-gb" to "Ohms",
        "ja-jp" to "オーム",
        "zh-cn" to "欧姆",
        "cs-cz" to "Ohmy",
        "zh-tw" to "歐姆",
        "ko-kr" to "옴",
        "pt-br" to "Ohms",
        "it-it" to "Ohm",
        "en-us" to "Ohms"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Omega, Ohm),
    baseUnits = mapOf(
        Volts to 1,
        Amperes to -1
    ),
)
