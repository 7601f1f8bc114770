/*
 * Declares one shared acceleration unit with an identifier, an English name, fourteen localized
 * names, a metric tag, one symbol, and a denominators map that pairs two units from this package
 * with signed integers.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MPerSSup2

/**
 * MetersPerSecond carries 1 and Seconds carries -1. Neither is imported, so both resolve to
 * objects in this package, and reading them here initializes them first if nothing has yet.
 */
object MetersPerSecondSquared : UnitDefinition(
    "autodesk.unit.unit:metersPerSecondSquared-1.0.0",
    "Meters per second squared",
    mapOf(
        "fr-fr" to "Mètres par seconde carrée",
        "de-de" to "Meter pro Quadratsekunde",
        "pl-pl" to "Metry na sekundę do kwadratu",
        "es-es" to "Metros por segundo al cuadrado",
        "ru-ru" to "Метры на секунду в квадрате",
        "en-gb" to "Meters per second squared",
        "ja-jp" to "メートル毎秒毎秒",
        "zh-cn" to "米/平方秒",
        "cs-cz" to "Metry za sekundu na druhou",
        "zh-tw" to "公尺/平方秒",
        "ko-kr" to "제곱 초당 미터",
        "pt-br" to "Metros por segundo quadrado",
        "it-it" to "Metri al secondo quadro",
        "en-us" to "Meters per second squared",
    ),
    UnitSystem.Metric,
    setOf(MPerSSup2),
    denominators = mapOf(
        MetersPerSecond to 1,
        Seconds to -1,
    ),
)
