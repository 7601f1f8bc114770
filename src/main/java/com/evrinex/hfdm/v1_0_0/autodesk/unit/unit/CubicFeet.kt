package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cf
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtCaret3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3

// Unit Cubic feet
// Id autodesk.unit.unit:cubicFeet-1.0.0
object CubicFeet : UnitDefinition(
    id = "autodesk.unit.unit:cubicFeet-1.0.0",
    displayName = "Cubic feet",
    localizedDisplayNames = mapOf(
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
        "en-us" to "Cubic feet"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Cf, FtCaret3, FtSup3),
    baseSymbolDefinitions = mapOf(Feet to 3)
)
