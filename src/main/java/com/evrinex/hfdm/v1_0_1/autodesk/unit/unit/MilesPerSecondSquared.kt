/*
 * Defines miles per second squared as an Imperial UnitDefinition built on another composite unit
 * instead of listing Miles directly.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MiPerSSup2

/**
 * MilesPerSecond to 1 and Seconds to -1 give (miles / second) / second, which is miles per second
 * squared. This file and MilesPerSecond both import Seconds from the v1_0_0 package, so the two
 * second factors name the same object.
 */
object MilesPerSecondSquared : UnitDefinition(
    "autodesk.unit.unit:milesPerSecondSquared-1.0.1",
    "Miles per second squared",
    mapOf(
        "fr-fr" to "Milles par seconde carrée",
        "de-de" to "Meilen pro Quadratsekunde",
        "pl-pl" to "Mile na sekundę do kwadratu",
        "es-es" to "Millas por segundo al cuadrado",
        "ru-ru" to "Мили на секунду в квадрате",
        "en-gb" to "Miles per second squared",
        "ja-jp" to "マイル毎秒毎秒",
        "zh-cn" to "英里/平方秒",
        "cs-cz" to "Míle za sekundu na druhou",
        "zh-tw" to "英里/平方秒",
        "ko-kr" to "제곱 초당 마일",
        "pt-br" to "Milhas por segundo quadrado",
        "it-it" to "Miglia al secondo quadrato",
        "en-us" to "Miles per second squared",
    ),
    UnitSystem.Imperial,
    setOf(MiPerSSup2),
    null,
    mapOf(MilesPerSecond to 1, Seconds to -1)
)
