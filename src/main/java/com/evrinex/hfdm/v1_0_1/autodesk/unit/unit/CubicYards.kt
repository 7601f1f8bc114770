/*
 * Defines cubic yards as an imperial UnitDefinition singleton, drawing YdCaret3 and YdSup3 from
 * the v1_0_0 symbol package and Cy from the v1_0_1 one, plus localized names for fourteen locale
 * keys.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.YdCaret3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.YdSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cy

/**
 * unitDimensions maps Yards to exponent 3, composing this unit as yards cubed; the symbol set
 * holds three entries, so any of them can denote it.
 */
object CubicYards : UnitDefinition(
    id = "autodesk.unit.unit:cubicYards-1.0.1",
    name = "Cubic yards",
    localizedNames = mapOf(
        "fr-fr" to "Yards cubes",
        "de-de" to "Kubik-Yard",
        "pl-pl" to "Jardy sześcienne",
        "es-es" to "Yardas cúbicas",
        "ru-ru" to "Кубические ярды",
        "en-gb" to "Cubic yards",
        "ja-jp" to "立方ヤード",
        "zh-cn" to "立方码",
        "cs-cz" to "Krychlové yardy",
        "zh-tw" to "立方碼",
        "ko-kr" to "세제곱 야드",
        "pt-br" to "Jardas cúbicas",
        "it-it" to "Iarde cubiche",
        "en-us" to "Cubic yards",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(YdCaret3, YdSup3, Cy),
    unitDimensions = mapOf(Yards to 3)
)
