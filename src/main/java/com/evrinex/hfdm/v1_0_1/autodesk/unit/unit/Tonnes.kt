/*
 * Declares the metric tonne as a scaled kilogram unit, which TonnesForce then multiplies by
 * standard gravity.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilograms
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Tonne

/**
 * Kilograms comes from v1_0_0, while the symbol Tonne is a separate object from this unit, Tonnes.
 * With exponent 1 and the factor 1000.0, 2.5 tonnes come to 2500 kilograms.
 */
object Tonnes : UnitDefinition(
    id = "autodesk.unit.unit:tonnes-1.0.1",
    name = "Tonnes",
    localizedDescriptions = mapOf(
        "fr-fr" to "Tonnes",
        "de-de" to "Tonnen",
        "pl-pl" to "Tony",
        "es-es" to "Toneladas",
        "ru-ru" to "Тонны",
        "en-gb" to "Tonnes",
        "ja-jp" to "トン",
        "zh-cn" to "吨",
        "cs-cz" to "Tuny",
        "zh-tw" to "公噸",
        "ko-kr" to "톤",
        "pt-br" to "Toneladas",
        "it-it" to "Tonnellate",
        "en-us" to "Tonnes",
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(Tonne),
    foundationUnits = mapOf(Kilograms to 1),
    scaleFactor = 1000.0,
)
