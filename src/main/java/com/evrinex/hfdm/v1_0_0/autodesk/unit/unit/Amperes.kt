/*
 * Defines the ampere as a metric unit with its localized names and the Ampere symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ampere

/**
 * No numerator, denominator or multiplier is passed, so this unit is not derived from others here.
 * AmpereHours and AmpereSeconds list it in their numerators, so a change here carries into both.
 */
object Amperes : UnitDefinition(
    uri = "autodesk.unit.unit:amperes-1.0.0",
    name = "Amperes",
    names = mapOf(
        "fr-fr" to "Ampères",
        "de-de" to "Ampere",
        "pl-pl" to "Ampery",
        "es-es" to "Amperios",
        "ru-ru" to "Амперы",
        "en-gb" to "Amperes",
        "ja-jp" to "アンペア",
        "zh-cn" to "安培",
        "cs-cz" to "Ampéry",
        "zh-tw" to "安培",
        "ko-kr" to "암페어",
        "pt-br" to "Ampères",
        "it-it" to "Ampere",
        "en-us" to "Amperes",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Ampere),
)
