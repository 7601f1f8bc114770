package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cfh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3PerH

// Unit Cubic feet per hour
// Id autodesk.unit.unit:cubicFeetPerHour-1.0.0
object CubicFeetPerHour : UnitDefinition(
    id = "autodesk.unit.unit:cubicFeetPerHour-1.0.0",
    displayName = "Cubic feet per hour",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Pieds cubes par heure",
        "de-de" to "Kubikfuß pro Stunde",
        "pl-pl" to "Stopy sześcienne na godzinę",
        "es-es" to "Pies cúbicos por hora",
        "ru-ru" to "Кубические футы в час",
        "en-gb" to "Cubic feet per hour",
        "ja-jp" to "立方フィート/時",
        "zh-cn" to "立方英尺/小时",
        "cs-cz" to "Krychlové stopy za hodinu",
        "zh-tw" to "立方英尺/小時",
        "ko-kr" to "시간당 세제곱 피트",
        "pt-br" to "Pés cúbicos por hora",
        "it-it" to "Piedi cubi all'ora",
        "en-us" to "Cubic feet per hour"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Cfh, FtSup3PerH),
    baseSymbolDefinitions = mapOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeet to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hours to -1)
)
