/*
 * Defines joules as a Metric UnitDefinition singleton with fourteen locale display names and one
 * symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Joule

/**
 * The single component NewtonMeters to 1 defines this unit as equal to NewtonMeters. Units built
 * on Joules, such as JoulesPerGram, reach newton-metres through this entry.
 */
object Joules : UnitDefinition(
    "autodesk.unit.unit:joules-1.0.1",
    "Joules",
    displayNames = mapOf(
        "fr-fr" to "Joules",
        "de-de" to "Joule",
        "pl-pl" to "Dżule",
        "es-es" to "Julios",
        "ru-ru" to "Джоули",
        "en-gb" to "Joules",
        "ja-jp" to "ジュール",
        "zh-cn" to "焦耳",
        "cs-cz" to "Jouly",
        "zh-tw" to "焦耳",
        "ko-kr" to "줄",
        "pt-br" to "Joules",
        "it-it" to "Joule",
        "en-us" to "Joules"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(
        Joule
    ),
    components = mapOf(NewtonMeters to 1)
)
