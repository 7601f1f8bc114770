/*
 * Defines milliamperes as a Metric UnitDefinition by applying the Milli prefix to amperes, with
 * one symbol and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Amperes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MA

/**
 * Amperes is imported from the v1_0_0 package. The prefix map holds Milli to the first power and
 * the unit map holds Amperes to the first power, so no extra scale argument is passed.
 */
object Milliamperes : UnitDefinition(
    "autodesk.unit.unit:milliamperes-1.0.1",
    "Milliamperes",
    mapOf(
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
        "en-us" to "Milliamperes",
    ),
    UnitSystem.Metric,
    setOf(MA),
    mapOf(Milli to 1),
    mapOf(Amperes to 1),
)
