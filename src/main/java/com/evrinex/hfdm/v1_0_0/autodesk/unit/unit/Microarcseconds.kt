/*
 * Declares one shared metric angle unit with no symbol set, a numerators map holding the imported
 * v1_0_1 Micro prefix, and a denominators map holding Arcseconds, each weighted 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Micro

/**
 * Numerators and denominators are passed by name because the symbol argument is left out, and
 * Kotlin cannot skip a positional argument. Arcseconds has no import, so it resolves to this
 * package.
 */
object Microarcseconds : UnitDefinition(
    "autodesk.unit.unit:microarcseconds-1.0.0",
    "Microarcseconds",
    mapOf(
        "fr-fr" to "Microsecondes",
        "de-de" to "Mikrobogensekunden",
        "pl-pl" to "Mikrosekundy kątowe",
        "es-es" to "Microsegundos de arco",
        "ru-ru" to "Микроакрсекунды",
        "en-gb" to "Microarcseconds",
        "ja-jp" to "角度(マイクロ秒)",
        "zh-cn" to "微弧秒",
        "cs-cz" to "Obloukové mikrovteřiny",
        "zh-tw" to "微弧秒",
        "ko-kr" to "마이크로초각",
        "pt-br" to "Micro-arcossegundos",
        "it-it" to "Microsecondi d'arco",
        "en-us" to "Microarcseconds",
    ),
    UnitSystem.Metric,
    numerators = mapOf(
        Micro to 1,
    ),
    denominators = mapOf(
        Arcseconds to 1,
    ),
)
