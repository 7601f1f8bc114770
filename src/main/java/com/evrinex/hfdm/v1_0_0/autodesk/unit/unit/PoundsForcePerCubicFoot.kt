package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForcePerFtSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbfPerFtSup3

/**
 * Pounds force per cubic foot
 * 
 */
object PoundsForcePerCubicFoot: UnitDefinition(
    id = "autodesk.unit.unit:poundsForcePerCubicFoot-1.0.0",
    initText = "Pounds force per cubic foot",
    localization = mapOf(
        "fr-fr" to "Livres-force par pied cube",
        "de-de" to "Kraftpfund pro Kubikfuß",
        "pl-pl" to "Funty-siły na stopę sześcienną",
        "es-es" to "Libras fuerza por pie cúbico",
        "ru-ru" to "Фунт-сила на кубический фут",
        "en-gb" to "Pounds force per cubic foot",
        "ja-jp" to "重量ポンド/立方フィート",
        "zh-cn" to "磅力/立方英尺",
        "cs-cz" to "Libry – síla na krychlovou stopu",
        "zh-tw" to "磅力/立方英尺",
        "ko-kr" to "세제곱 피트당 파운드 하중",
        "pt-br" to "Libras-força por pé cúbico",
        "it-it" to "Libbre-forza per piede cubo",
        "en-us" to "Pounds force per cubic foot"
    ),
    systemOfMeasurement = UnitSystem.Imperial,
    symbols = setOf(LbForcePerFtSup3, LbfPerFtSup3),
    basis = mapOf(PoundsForce to 1, CubicFeet to -1)
)
