package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ms

/**
 * Milliseconds
 */
object Milliseconds : UnitDefinition(
    id = "autodesk.unit.unit:milliseconds-1.0.0",
    name = "Milliseconds",
    localizedName = mapOf(
        "fr-fr" to "Millisecondes",
        "de-de" to "Millisekunden",
        "pl-pl" to "Milisekundy",
        "es-es" to "Milisegundos",
        "ru-ru" to "Миллисекунды",
        "en-gb" to "Milliseconds",
        "ja-jp" to "ミリ秒",
        "zh-cn" to "毫秒",
        "cs-cz" to "Milisekundy",
        "zh-tw" to "毫秒",
        "ko-kr" to "밀리초",
        "pt-br" to "Milésimos de segundo",
        "it-it" to "Millisecondi",
        "en-us" to "Milliseconds"
    ),
    unitSystem = UnitSystem.Metric,
    symbol = setOf(Ms),
    numeratorFactors = mapOf(Milli to 1),
    numeratorQuantities = mapOf(Seconds to 1)
)
