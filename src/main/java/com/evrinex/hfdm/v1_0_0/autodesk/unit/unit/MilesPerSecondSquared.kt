/*
 * Defines miles per second squared as an imperial unit built on MilesPerSecond rather than
 * directly on Miles.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MiPerSSup2

/**
 * Listing MilesPerSecond at 1 with Seconds at -1 adds a second -1 on seconds to the one already
 * inside MilesPerSecond, which gives the squared time in the name. Kotlin initializes each object
 * on first access, so using this one also initializes MilesPerSecond.
 */
object MilesPerSecondSquared : UnitDefinition(
    id = "autodesk.unit.unit:milesPerSecondSquared-1.0.0",
    name = "Miles per second squared",
    localization = mapOf(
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
        "en-us" to "Miles per second squared"
    ),
    system = UnitSystem.Imperial,
    symbols = setOf(MiPerSSup2),
    base = mapOf(
        MilesPerSecond to 1,
        Seconds to -1
    )
)
