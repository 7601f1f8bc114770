/*
 * Defines milliamperes as a metric unit: the Milli prefix applied once to Amperes, with one symbol
 * and fourteen locale names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MA

/**
 * Milli is imported from the v1_0_0 factor package, the same one Milligrams and Millimeters use,
 * so all three share that prefix object. No factor is passed.
 */
object Milliamperes : UnitDefinition(
    id = "autodesk.unit.unit:milliamperes-1.0.0",
    name = "Milliamperes",
    localization = mapOf(
        "fr-fr" to "Milliampères",
        "de-de" to "Milliampere",
        "pl-pl" to "Miliampery",
        "es-es" to "Miliamperios",
        "ru-ru" to "Миллиамперы",
        "en-gb" to "Milliamperes",
        "ja-jp" to "ミリアンペア",
        "zh-cn" to "毫安培",
        "cs-cz" to "Miliampéry",
        "zh-tw" to "毫安培",
        "ko-kr" to "밀리암페어",
        "pt-br" to "Miliampères",
        "it-it" to "Milliampere",
        "en-us" to "Milliamperes"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(MA),
    prefix = mapOf(Milli to 1),
    base = mapOf(Amperes to 1)
)
