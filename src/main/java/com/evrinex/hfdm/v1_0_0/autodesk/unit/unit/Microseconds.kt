/*
 * Defines microseconds as the Micro prefix applied to Seconds, as a metric unit with fourteen
 * locale names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Micro

/**
 * No symbols argument is passed, so whatever default UnitDefinition declares applies. As in
 * Microns, the Micro prefix comes from the v1_0_1 factor package.
 */
object Microseconds : UnitDefinition(
    id = "autodesk.unit.unit:microseconds-1.0.0",
    name = "Microseconds",
    localization = mapOf(
        "fr-fr" to "Microsecondes",
        "de-de" to "Mikrosekunden",
        "pl-pl" to "Mikrosekundy",
        "es-es" to "Microsegundos",
        "ru-ru" to "Микросекунды",
        "en-gb" to "Microseconds",
        "ja-jp" to "マイクロ秒",
        "zh-cn" to "微秒",
        "cs-cz" to "Mikrosekundy",
        "zh-tw" to "微秒",
        "ko-kr" to "마이크로초",
        "pt-br" to "Microssegundos",
        "it-it" to "Microsecondi",
        "en-us" to "Microseconds"
    ),
    system = UnitSystem.Metric,
    prefix = mapOf(Micro to 1),
    base = mapOf(Seconds to 1)
)
