/*
 * Defines kilograms carbon dioxide equivalent per cubic foot as a singleton imperial unit with
 * localized names and one symbol. Its products map pairs KilogramsCarbonDioxide with 1 and a cubic
 * feet definition with -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerFtSup3

/**
 * The fully qualified CubicFeet reference points to the object in the v1_0_1 package, not one in
 * this package. The id keeps the 1.0.0 suffix of the package where this object is declared.
 */
object KilogramsCarbonDioxidePerCubicFoot : UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerCubicFoot-1.0.0",
    name = "Kilograms carbon dioxide equivalent per cubic foot",
    localizedNames = mapOf(
        "fr-fr" to "Kilogrammes équivalent dioxyde de carbone par pied cube",
        "de-de" to "Kilogramm Kohlendioxidäquivalent pro Kubikfuß",
        "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na stopę sześcienną",
        "es-es" to "Kilogramos de equivalente de dióxido de carbono por pie cúbico",
        "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода на кубический фут",
        "en-gb" to "Kilograms carbon dioxide equivalent per cubic foot",
        "ja-jp" to "キログラム二酸化炭素相当量/立方フィート",
        "zh-cn" to "千克二氧化碳当量/立方英尺",
        "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na krychlovou stopu",
        "zh-tw" to "公斤二氧化碳當量/立方英尺",
        "ko-kr" to "세제곱 피트당 킬로그램 기준 이산화탄소 환산량",
        "pt-br" to "Quilogramas de dióxido de carbono equivalente por pé cúbico",
        "it-it" to "Chilogrammi di anidride carbonica equivalente per piede cubo",
        "en-us" to "Kilograms carbon dioxide equivalent per cubic foot"
    ),
    system = UnitSystem.Imperial,
    symbols = setOf(KgCO2ePerFtSup3),
    products = mapOf(
        KilogramsCarbonDioxide to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeet to -1
    )
)
