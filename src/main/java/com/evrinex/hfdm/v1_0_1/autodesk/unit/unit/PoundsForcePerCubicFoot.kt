/*
 * Defines one imperial unit of force per volume by dividing PoundsForce by CubicFeet, both from
 * this package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForcePerFtSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbfPerFtSup3

/**
 * CubicFeet at -1 puts volume in the denominator. The label keys use a lowercase language-region
 * form. Because mapOf keeps the last value for a repeated key, a duplicated locale would silently
 * replace the earlier label.
 */
public object PoundsForcePerCubicFoot : UnitDefinition(
    id = "autodesk.unit.unit:poundsForcePerCubicFoot-1.0.1",
    label = "Pounds force per cubic foot",
    labels = mapOf(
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
        "en-us" to "Pounds force per cubic foot",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        LbfPerFtSup3,
        LbForcePerFtSup3,
    ),
    units = mapOf(
        PoundsForce to 1,
        CubicFeet to -1,
    ),
)
