package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cfm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3PerMin

// Unit Cubic feet per minute
// Id autodesk.unit.unit:cubicFeetPerMinute-1.0.0
object CubicFeetPerMinute : UnitDefinition(
    id = "autodesk.unit.unit:cubicFeetPerMinute-1.0.0",
    displayName = "Cubic feet per minute",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Pieds cubes par minute",
        "de-de" to "Kubikfuß pro Minute",
        "pl-pl" to "Stopy sześcienne na minutę",
        "es-es" to "Pies cúbicos por minuto",
        "ru-ru" to "Кубические футы в минуту",
        "en-gb" to "Cubic feet per minute",
        "ja-jp" to "立方フィート/分",
        "zh-cn" to "立方英尺/分钟",
        "cs-cz" to "Krychlové stopy za minutu",
        "zh-tw" to "立方英尺/分鐘",
        "ko-kr" to "분당 세제곱 피트",
        "pt-br" to "Pés cúbicos por minuto",
        "it-it" to "Piedi cubi al minuto",
        "en-us" to "Cubic feet per minute"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Cfm, FtSup3PerMin),
    baseSymbolDefinitions = mapOf(CubicFeet to 1, Minutes to -1)
)
