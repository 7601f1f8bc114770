/*
 * Declares feet per second squared as a singleton UnitDefinition. It is built on another derived
 * unit rather than directly on feet and seconds.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtPerSSup2

/**
 * The quantities are FeetPerSecond^1 × Seconds^-1. Since FeetPerSecond is itself Feet^1 ×
 * Seconds^-1, expanding gives Feet^1 × Seconds^-2, which matches the squared-second label. Only
 * one symbol, FtPerSSup2, is listed.
 */
object FeetPerSecondSquared :
    UnitDefinition(
        id = "autodesk.unit.unit:feetPerSecondSquared-1.0.0",
        baseLabel = "Feet per second squared",
        labels = mapOf(
            "fr-fr" to "Pieds par seconde carrée",
            "de-de" to "Fuß pro Quadratsekunde",
            "pl-pl" to "Stopy na sekundę do kwadratu",
            "es-es" to "Pies por segundo al cuadrado",
            "ru-ru" to "Футы на секунду в квадрате",
            "en-gb" to "Feet per second squared",
            "ja-jp" to "フィート毎秒毎秒",
            "zh-cn" to "英尺/平方秒",
            "cs-cz" to "Stopy za sekundu na druhou",
            "zh-tw" to "英尺/平方秒",
            "ko-kr" to "제곱 초당 피트",
            "pt-br" to "Pés por segundo quadrado",
            "it-it" to "Piedi al secondo quadrato",
            "en-us" to "Feet per second squared"
        ),
        system = UnitSystem.Imperial,
        symbols = setOf(FtPerSSup2),
        quantities = mapOf(FeetPerSecond to 1, Seconds to -1)
    )
