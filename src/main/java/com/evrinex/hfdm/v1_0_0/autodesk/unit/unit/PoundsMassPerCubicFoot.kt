/*
 * Describes pounds mass per cubic foot, a density unit, as a UnitDefinition singleton. Its
 * dimension is composed from the PoundsMass and CubicFeet objects, alongside its uri, localized
 * names and two symbols.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerFtSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbmPerFtSup3

/**
 * The type reads PoundsMass^1 · CubicFeet^-1. Because it names PoundsMass rather than Kilograms,
 * any relation to kilograms comes through PoundsMass and its base of 0.45359237, not from a value
 * set here.
 */
object PoundsMassPerCubicFoot : UnitDefinition(
    uri = "autodesk.unit.unit:poundsMassPerCubicFoot-1.0.0",
    name = "Pounds mass per cubic foot",
    localizedNames = mapOf(
        "fr-fr" to "Livres-masse par pied cube",
        "de-de" to "Pound-mass pro Kubikfuß",
        "pl-pl" to "Funty-masy na stopę sześcienną",
        "es-es" to "Libras masa por pie cúbico",
        "ru-ru" to "Фунт-масса на кубический фут",
        "en-gb" to "Pounds mass per cubic foot",
        "ja-jp" to "質量ポンド/立方フィート",
        "zh-cn" to "磅质量/立方英尺",
        "cs-cz" to "Libry – objem na krychlovou stopu",
        "zh-tw" to "磅質量/立方英尺",
        "ko-kr" to "세제곱 피트당 파운드 질량",
        "pt-br" to "Libras-massa por pé cúbico",
        "it-it" to "Libbre-massa per piede cubo",
        "en-us" to "Pounds mass per cubic foot"
    ), unitSystem = UnitSystem.Imperial, symbols = setOf(
        LbmPerFtSup3,
        LbMassPerFtSup3
    ), type = mapOf(PoundsMass to 1, CubicFeet to -1)
)
