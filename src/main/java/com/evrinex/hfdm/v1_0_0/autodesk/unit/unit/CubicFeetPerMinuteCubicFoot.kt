package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CfmPerCf
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CfmPerFtSup3

// Unit Cubic feet per minute cubic foot
// Id autodesk.unit.unit:cubicFeetPerMinuteCubicFoot-1.0.0
object CubicFeetPerMinuteCubicFoot : UnitDefinition(
    id = "autodesk.unit.unit:cubicFeetPerMinuteCubicFoot-1.0.0",
    displayName = "Cubic feet per minute cubic foot",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Pieds cubes par minute-pied cube",
        "de-de" to "Kubikfuß pro Minute und Kubikfuß",
        "pl-pl" to "Stopy sześcienne na minutę na stopę sześcienną",
        "es-es" to "Pies cúbicos por minuto pie cúbico",
        "ru-ru" to "Кубические футы в минуту на кубический фут",
        "en-gb" to "Cubic feet per minute cubic foot",
        "ja-jp" to "立方フィート/分・立方フィート",
        "zh-cn" to "立方英尺/分钟立方英尺",
        "cs-cz" to "Krychlové stopy za minutu a krychlovou stopu",
        "zh-tw" to "立方英尺/分鐘立方英尺",
        "ko-kr" to "분당 세제곱 피트/세제곱 피트",
        "pt-br" to "Pés cúbicos por minuto por pé cúbico",
        "it-it" to "Piedi cubi per piede cubo al minuto",
        "en-us" to "Cubic feet per minute cubic foot"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(CfmPerCf, CfmPerFtSup3),
    baseSymbolDefinitions = mapOf(CubicFeetPerMinute to 1, CubicFeet to -1)
)
