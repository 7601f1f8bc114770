/*
 * Defines the ampere second as a metric unit formed from Amperes and Seconds, with localized names
 * and the ADashS symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.ADashS

/**
 * Both numerator entries carry exponent 1 and there is no multiplier, so one ampere second is one
 * ampere times one second. AmpereHours follows the same pattern with Hours in place of Seconds.
 */
object AmpereSeconds : UnitDefinition(
    uri = "autodesk.unit.unit:ampereSeconds-1.0.0",
    name = "Ampere seconds",
    names = mapOf(
            "fr-fr" to "Ampères-secondes",
            "de-de" to "Amperesekunden",
            "pl-pl" to "Amperosekundy",
            "es-es" to "Amperio segundos",
            "ru-ru" to "Ампер-секунды",
            "en-gb" to "Ampere seconds",
            "ja-jp" to "アンペア秒",
            "zh-cn" to "安培秒",
            "cs-cz" to "Ampérsekundy",
            "zh-tw" to "安培秒",
            "ko-kr" to "암페어초",
            "pt-br" to "Ampères-segundo",
            "it-it" to "Ampere-secondi",
            "en-us" to "Ampere seconds",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(ADashS),
    numerator = mapOf(Amperes to 1, Seconds to 1),
)
