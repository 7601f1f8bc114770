/*
 * Defines cubic feet per minute per cubic foot as an imperial UnitDefinition layered on two other
 * composite definitions, CubicFeetPerMinute and CubicFeet.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CfmPerCf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CfmPerFtSup3

/**
 * With exponents 1 and -1 the product is (ft³ × min⁻¹) × ft⁻³. If the components are multiplied
 * out, the foot powers cancel (3 + (−3) = 0) and only min⁻¹ remains. The unit still keeps its own
 * id, names and the symbols CfmPerCf and CfmPerFtSup3.
 */
object CubicFeetPerMinuteCubicFoot: UnitDefinition("autodesk.unit.unit:cubicFeetPerMinuteCubicFoot-1.0.1",
    "Cubic feet per minute cubic foot",
    mapOf(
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
        "en-us" to "Cubic feet per minute cubic foot"),
    UnitSystem.Imperial,
    setOf(CfmPerCf, CfmPerFtSup3), 
    units = mapOf(CubicFeetPerMinute to 1, CubicFeet to -1), 
)
