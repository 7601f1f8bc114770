/*
 * Defines the metric henry as the product of an ohm and a second.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Henry

/**
 * Both exponents are 1, so one henry equals one ohm times one second. Ohms comes from the v1_0_1
 * package by its fully qualified name, while Seconds resolves within this v1_0_0 package.
 */
object Henries : UnitDefinition(
    id = "autodesk.unit.unit:henries-1.0.0",
    name = "Henries",
    localizedNames = mapOf(
        "fr-fr" to "Henrys",
        "de-de" to "Henry",
        "pl-pl" to "Henry",
        "es-es" to "Henrios",
        "ru-ru" to "Генри",
        "en-gb" to "Henries",
        "ja-jp" to "ヘンリー",
        "zh-cn" to "亨利",
        "cs-cz" to "Henry",
        "zh-tw" to "亨利",
        "ko-kr" to "헨리",
        "pt-br" to "Henries",
        "it-it" to "Henry",
        "en-us" to "Henries"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Henry),
    nominator = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Ohms to 1,
        Seconds to 1
    )
)
