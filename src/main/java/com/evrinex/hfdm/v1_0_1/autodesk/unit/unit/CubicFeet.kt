/*
 * Defines cubic feet as an imperial UnitDefinition made of Feet with exponent 3.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtCaret3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup3

/**
 * Three symbol objects are attached: FtCaret3, Cf and FtSup3. The names map keys lowercase
 * language-region tags to display text. If a key were repeated, mapOf would keep only the last
 * value.
 */
object CubicFeet: UnitDefinition("autodesk.unit.unit:cubicFeet-1.0.1",
    "Cubic feet",
    mapOf(
        "fr-fr" to "Pieds cubes",
        "de-de" to "Kubikfuß",
        "pl-pl" to "Stopy sześcienne",
        "es-es" to "Pies cúbicos",
        "ru-ru" to "Кубические футы",
        "en-gb" to "Cubic feet",
        "ja-jp" to "立方フィート",
        "zh-cn" to "立方英尺",
        "cs-cz" to "Krychlové stopy",
        "zh-tw" to "立方英尺",
        "ko-kr" to "세제곱 피트",
        "pt-br" to "Pés cúbicos",
        "it-it" to "Piedi cubi",
        "en-us" to "Cubic feet"),
    UnitSystem.Imperial,
    setOf(FtCaret3, Cf, FtSup3), 
    units = mapOf(Feet to 3), 
)
