/*
 * Defines cubic feet per minute per square foot as an imperial UnitDefinition that divides the
 * CubicFeetPerMinute definition by SquareFeet.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CfmPerFtSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CfmPerSf

/**
 * Taking SquareFeet as ft², exponents 1 and -1 give (ft³ × min⁻¹) × ft⁻². Summing the foot powers
 * gives 3 + (−2) = 1, which leaves ft × min⁻¹ if expanded. Both components are referenced as
 * objects, so Kotlin initializes each on first access while this constructor's arguments are
 * evaluated.
 */
object CubicFeetPerMinuteSquareFoot: UnitDefinition("autodesk.unit.unit:cubicFeetPerMinuteSquareFoot-1.0.1",
    "Cubic feet per minute square foot",
    mapOf(
        "fr-fr" to "Pieds cubes par minute-pied carré",
        "de-de" to "Kubikfuß pro Minute und Quadratfuß",
        "pl-pl" to "Stopy sześcienne na minutę na stopę kwadratową",
        "es-es" to "Pies cúbicos por minuto pie cuadrado",
        "ru-ru" to "Кубические футы в минуту на квадратный фут",
        "en-gb" to "Cubic feet per minute square foot",
        "ja-jp" to "立方フィート/分・平方フィート",
        "zh-cn" to "立方英尺/分钟平方英尺",
        "cs-cz" to "Krychlové stopy za minutu a čtvereční stopu",
        "zh-tw" to "立方英尺/分鐘．平方英尺",
        "ko-kr" to "분당 세제곱 피트/제곱 피트",
        "pt-br" to "Pés cúbicos por minuto por pé quadrado",
        "it-it" to "Piedi cubi per piede quadro al minuto",
        "en-us" to "Cubic feet per minute square foot"),
    UnitSystem.Imperial,
    setOf(CfmPerFtSup2, CfmPerSf), 
    units = mapOf(CubicFeetPerMinute to 1, SquareFeet to -1), 
)
