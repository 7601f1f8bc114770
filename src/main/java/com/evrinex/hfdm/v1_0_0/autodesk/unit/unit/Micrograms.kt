/*
 * Declares one shared metric mass unit with no symbol set, the v1_0_1 Micro prefix in a numerators
 * map and the v1_0_1 Grams unit in a denominators map, each weighted 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Micro

/**
 * Grams is written out in full so that it comes from the v1_0_1 package rather than this one.
 * Micrograms per cubic meter reads this object in turn.
 */
object Micrograms : UnitDefinition(
    "autodesk.unit.unit:micrograms-1.0.0",
    "Micrograms",
    mapOf(
        "fr-fr" to "Microgrammes",
        "de-de" to "Mikrogramm",
        "pl-pl" to "Mikrogramy",
        "es-es" to "Microgramos",
        "ru-ru" to "Микрограммы",
        "en-gb" to "Micrograms",
        "ja-jp" to "マイクログラム",
        "zh-cn" to "微克",
        "cs-cz" to "Mikrogramy",
        "zh-tw" to "微克",
        "ko-kr" to "마이크로그램",
        "pt-br" to "Microgramas",
        "it-it" to "Microgrammi",
        "en-us" to "Micrograms",
    ),
    UnitSystem.Metric,
    numerators = mapOf(
        Micro to 1,
    ),
    denominators = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Grams to 1,
    ),
)
