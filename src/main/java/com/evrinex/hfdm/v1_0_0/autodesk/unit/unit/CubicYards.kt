/*
 * Defines the cubic yard as one unit-definition object: an identifier, an English name, fourteen
 * localized names, the imperial system, the single symbol Cy, and a derivation from Yards to the
 * third power.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cy

/**
 * Because the only exponent entry is Yards to 3, a volume in this unit is a length in Yards cubed,
 * for example 3 by 3 by 1 yards giving 9.
 */
object CubicYards :
    UnitDefinition(
        "autodesk.unit.unit:cubicYards-1.0.0",
        "Cubic yards",
        mapOf(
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
        UnitSystem.Imperial,
        setOf(
            Cy,
        ),
        baseUnitExponents = mapOf(
            Yards to 3,
        ),
    ) {
}
