/*
 * Describes pounds mass per cubic inch as a UnitDefinition singleton with a versioned uri,
 * localized names, imperial system, two symbols and a dimension built from PoundsMass and
 * CubicInches.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerInSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbmPerInSup3

/**
 * The exponents give mass over volume: PoundsMass to 1, CubicInches to -1. It mirrors
 * PoundsMassPerCubicFoot with CubicInches in place of CubicFeet, so a change to either referenced
 * object shifts this unit too.
 */
object PoundsMassPerCubicInch : UnitDefinition(
    uri = "autodesk.unit.unit:poundsMassPerCubicInch-1.0.0",
    name = "Pounds mass per cubic inch",
    localizedNames = mapOf(
        "fr-fr" to "Livres-masse par pouce cube",
        "de-de" to "Pound-mass pro Kubikzoll",
        "pl-pl" to "Funty-masy na cal sześcienny",
        "es-es" to "Libras masa por pulgada cúbica",
        "ru-ru" to "Фунт-масса на кубический дюйм",
        "en-gb" to "Pounds mass per cubic inch",
        "ja-jp" to "質量ポンド/立方インチ",
        "zh-cn" to "磅质量/立方英寸",
        "cs-cz" to "Libry – objem na krychlový palec",
        "zh-tw" to "磅質量/立方英寸",
        "ko-kr" to "세제곱 인치당 파운드 질량",
        "pt-br" to "Libras-massa por polegada cúbica",
        "it-it" to "Libbre-massa per pollice cubo",
        "en-us" to "Pounds mass per cubic inch"
    ), unitSystem = UnitSystem.Imperial, symbols = setOf(
        LbMassPerInSup3,
        LbmPerInSup3
    ), type = mapOf(PoundsMass to 1, CubicInches to -1)
)
