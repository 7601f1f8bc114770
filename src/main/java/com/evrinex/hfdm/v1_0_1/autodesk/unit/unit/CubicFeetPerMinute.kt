/*
 * Defines cubic feet per minute as an imperial UnitDefinition built from CubicFeet to the first
 * power and Minutes to the minus first, with two symbol objects, FtSup3PerMin and Cfm.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cfm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup3PerMin

/**
 * Other definitions in this package, the per-cubic-foot and per-square-foot flow units, name this
 * object in their own units maps. Its components therefore feed into theirs, and changing its
 * exponents changes what those units are built from.
 */
object CubicFeetPerMinute: UnitDefinition("autodesk.unit.unit:cubicFeetPerMinute-1.0.1",
    "Cubic feet per minute",
    mapOf(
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
        "en-us" to "Cubic feet per minute"),
    UnitSystem.Imperial,
    setOf(FtSup3PerMin, Cfm), 
    units = mapOf(CubicFeet to 1, Minutes to -1), 
)
