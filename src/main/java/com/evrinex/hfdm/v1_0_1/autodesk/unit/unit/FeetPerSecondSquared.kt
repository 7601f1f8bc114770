package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtPerSSup2

/**
 * A measure of speed over a duration of time.
 */
object FeetPerSecondSquared :
    UnitDefinition(
        "autodesk.unit.unit:feetPerSecondSquared-1.0.1",
        "Feet per second squared",
        mapOf(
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
        UnitSystem.Imperial,
        setOf(FtPerSSup2),
        null,
        mapOf(
            FeetPerSecond to 1,
            Seconds to -1
        ),
        1.0,
        0.0
    )
