package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3PerKip

// Unit Cubic feet per kip
// Id autodesk.unit.unit:cubicFeetPerKip-1.0.0
object CubicFeetPerKip : UnitDefinition(
    id = "autodesk.unit.unit:cubicFeetPerKip-1.0.0",
    displayName = "Cubic feet per kip",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Pieds cubes par kip",
        "de-de" to "Kubikfuß pro Kilopfund",
        "pl-pl" to "Stopy sześcienne na kip",
        "es-es" to "Pies cúbicos por kip",
        "ru-ru" to "Кубические футы на кип",
        "en-gb" to "Cubic feet per kip",
        "ja-jp" to "立方フィート/キップ",
        "zh-cn" to "立方英尺/千磅",
        "cs-cz" to "Krychlové stopy na kip",
        "zh-tw" to "立方英尺/千磅",
        "ko-kr" to "킵당 세제곱 피트",
        "pt-br" to "Pés cúbicos por kip",
        "it-it" to "Piedi cubi per kip",
        "en-us" to "Cubic feet per kip"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(FtSup3PerKip),
    baseSymbolDefinitions = mapOf(CubicFeet to 1, Kips to -1)
)
