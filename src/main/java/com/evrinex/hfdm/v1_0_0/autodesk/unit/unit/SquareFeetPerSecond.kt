/*
 * Defines square feet per second as a singleton imperial UnitDefinition with FtSup2PerS as its
 * only symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2PerS

/**
 * The SquareFeet in its component map is written with its full package name, so it resolves to the
 * v1_0_1 definition rather than the SquareFeet in this package that the other definitions here
 * use. Seconds enters at power -1.
 */
object SquareFeetPerSecond: UnitDefinition(
    "autodesk.unit.unit:squareFeetPerSecond-1.0.0",
    "Square feet per second",
    mapOf(
        "fr-fr" to "Pieds carrés par seconde",
        "de-de" to "Quadratfuß pro Sekunde",
        "pl-pl" to "Stopy kwadratowe na sekundę",
        "es-es" to "Pies cuadrados por segundo",
        "ru-ru" to "Квадратные футы в секунду",
        "en-gb" to "Square feet per second",
        "ja-jp" to "平方フィート/秒",
        "zh-cn" to "平方英尺/秒",
        "cs-cz" to "Čtvereční stopy za sekundu",
        "zh-tw" to "平方英尺/秒",
        "ko-kr" to "초당 제곱 피트",
        "pt-br" to "Pés quadrados por segundo",
        "it-it" to "Piedi quadri al secondo",
        "en-us" to "Square feet per second"
    ),
    UnitSystem.Imperial,
    setOf(
        FtSup2PerS
    ),
    null,
    mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet to 1,
        Seconds to -1
    )
)
