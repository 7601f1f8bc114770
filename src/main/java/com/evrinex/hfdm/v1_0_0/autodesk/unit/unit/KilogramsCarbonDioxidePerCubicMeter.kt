/*
 * Defines kilograms of carbon dioxide equivalent per cubic meter as one singleton UnitDefinition.
 * The definition bundles a table of localized names, a single symbol, the Metric unit system, and
 * a map from component units to signed integers. KilogramsCarbonDioxide comes from this package,
 * while CubicMeters is imported from the v1_0_1 package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerMSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMeters

/**
 * Silences these naming and unused-code inspections for the object declared below.
 */
@Suppress(
    "PropertyName",
    "ConstructorParameterNaming",
    "unused",
    "UNUSED_PARAMETER"
)
/**
 * KilogramsCarbonDioxide maps to 1 and CubicMeters to -1, which marks them as numerator and
 * denominator. The "-1.0.0" suffix of the id matches the v1_0_0 package, and nameDefault repeats
 * the en-us and en-gb text.
 */
object KilogramsCarbonDioxidePerCubicMeter : UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerCubicMeter-1.0.0",
    nameDefault = "Kilograms carbon dioxide equivalent per cubic meter",
    nameDict = mapOf(
        "fr-fr" to "Kilogrammes équivalent de dioxyde de carbone par mètre cube",
        "de-de" to "Kilogramm Kohlendioxidäquivalent pro Kubikmeter",
        "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na metr sześcienny",
        "es-es" to "Kilogramos de equivalente de dióxido de carbono por metro cúbico",
        "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода на кубический метр",
        "en-gb" to "Kilograms carbon dioxide equivalent per cubic meter",
        "ja-jp" to "キログラム二酸化炭素相当量/立方メートル",
        "zh-cn" to "千克二氧化碳当量/立方米",
        "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na metr krychlový",
        "zh-tw" to "公斤二氧化碳當量/立方公尺",
        "ko-kr" to "세제곱 미터당 킬로그램 기준 이산화탄소 환산량",
        "pt-br" to "Quilogramas de dióxido de carbono equivalente por metro cúbico",
        "it-it" to "Chilogrammi di anidride carbonica equivalente per metro cubo",
        "en-us" to "Kilograms carbon dioxide equivalent per cubic meter"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KgCO2ePerMSup3),
    multipliers = mapOf(
        KilogramsCarbonDioxide to 1,
        CubicMeters to -1
    )
)
