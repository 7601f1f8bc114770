/*
 * Defines an imperial area unit as a singleton UnitDefinition, composed of Yards with integer
 * power 2 and carrying one symbol, YdSup2.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.YdSup2

/**
 * Only a single symbol is registered here, unlike SquareMillimeters and SquareMils, which each
 * list two, so this set has exactly one element.
 */
object SquareYards : UnitDefinition(
    id = "autodesk.unit.unit:squareYards-1.0.0",
    name = "Square yards",
    i18n = mapOf(
        "fr-fr" to "Yards carrés",
        "de-de" to "Quadratyard",
        "pl-pl" to "Jardy kwadratowe",
        "es-es" to "Yardas cuadradas",
        "ru-ru" to "Квадратные ярды",
        "en-gb" to "Square yards",
        "ja-jp" to "平方ヤード",
        "zh-cn" to "平方码",
        "cs-cz" to "Čtvereční yardy",
        "zh-tw" to "平方碼",
        "ko-kr" to "제곱 야드",
        "pt-br" to "Jardas quadradas",
        "it-it" to "Iarde quadrate",
        "en-us" to "Square yards",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        YdSup2,
    ),
    baseUnits = mapOf(
        Yards to 2,
    ),
)
