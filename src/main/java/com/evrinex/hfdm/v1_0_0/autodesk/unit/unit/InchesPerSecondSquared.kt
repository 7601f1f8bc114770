/*
 * Defines inches per second squared as a singleton acceleration unit. It is composed from the
 * speed unit InchesPerSecond with exponent 1 and Seconds with exponent -1, rather than from Inches
 * and Seconds directly.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InPerSSup2

/**
 * Like InchesPerSecond, it passes no conversionMultiplier and so takes the UnitDefinition default.
 * Its single symbol is InPerSSup2.
 */
object InchesPerSecondSquared : UnitDefinition(
    id = "autodesk.unit.unit:inchesPerSecondSquared-1.0.0",
    name = "Inches per second squared",
    displayNames = mapOf(
        "fr-fr" to "Pouces par seconde carrée",
        "de-de" to "Zoll pro Quadratsekunde",
        "pl-pl" to "Cale na sekundę do kwadratu",
        "es-es" to "Pulgadas por segundo al cuadrado",
        "ru-ru" to "Дюймы на секунду в квадрате",
        "en-gb" to "Inches per second squared",
        "ja-jp" to "インチ毎秒毎秒",
        "zh-cn" to "英寸/平方秒",
        "cs-cz" to "Palce za sekundu na druhou",
        "zh-tw" to "英寸/平方秒",
        "ko-kr" to "제곱 초당 인치",
        "pt-br" to "Polegadas por segundo quadrado",
        "it-it" to "Pollici al secondo quadrato",
        "en-us" to "Inches per second squared",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(InPerSSup2),
    decomposition = mapOf(
        InchesPerSecond to 1,
        Seconds to -1,
    ),
)
