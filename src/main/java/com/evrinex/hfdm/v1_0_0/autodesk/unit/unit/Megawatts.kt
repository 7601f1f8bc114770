/*
 * Defines megawatts as a metric UnitDefinition singleton that scales Watts, at exponent 1, by the
 * Mega prefix, also at exponent 1, by passing a prefixes map alongside the numerator.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MW
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Mega
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Watts

/**
 * Both maps are passed as named arguments, so their order after the symbol set does not matter.
 */
object Megawatts : UnitDefinition(
    "autodesk.unit.unit:megawatts-1.0.0",
    "Megawatts",
    mapOf(
        "fr-fr" to "Mégawatts",
        "de-de" to "Megawatt",
        "pl-pl" to "Megawaty",
        "es-es" to "Megavatios",
        "ru-ru" to "Мегаватты",
        "en-gb" to "Megawatts",
        "ja-jp" to "メガワット",
        "zh-cn" to "兆瓦",
        "cs-cz" to "Megawatty",
        "zh-tw" to "百萬瓦",
        "ko-kr" to "메가와트",
        "pt-br" to "Megawatts",
        "it-it" to "Megawatt",
        "en-us" to "Megawatts",
    ),
    UnitSystem.Metric,
    setOf(MW),
    numerator = mapOf(
        Watts to 1,
    ),
    prefixes = mapOf(
        Mega to 1,
    ),
)
