/*
 * Defines kilograms of carbon dioxide equivalent per foot as one singleton UnitDefinition, tagged
 * with the Imperial unit system. It pairs localized names and one symbol with a map of component
 * units to signed integers. Feet is imported from the v1_0_1 package, while KilogramsCarbonDioxide
 * resolves from this package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Feet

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
 * KilogramsCarbonDioxide is weighted 1 and Feet -1, placing feet in the denominator. The id
 * carries the same "-1.0.0" version as its package, and nameDefault equals the en-us entry.
 */
object KilogramsCarbonDioxidePerFoot : UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerFoot-1.0.0",
    nameDefault = "Kilograms carbon dioxide equivalent per foot",
    nameDict = mapOf(
        "fr-fr" to "Kilogrammes équivalent de dioxyde de carbone par pied",
        "de-de" to "Kilogramm Kohlendioxidäquivalent pro Fuß",
        "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na stopę",
        "es-es" to "Kilogramos de equivalente de dióxido de carbono por pie",
        "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода на фут",
        "en-gb" to "Kilograms carbon dioxide equivalent per foot",
        "ja-jp" to "キログラム二酸化炭素相当量/フィート",
        "zh-cn" to "千克二氧化碳当量/英尺",
        "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na stopu",
        "zh-tw" to "公斤二氧化碳當量/英尺",
        "ko-kr" to "피트당 킬로그램 기준 이산화탄소 환산량",
        "pt-br" to "Quilogramas de dióxido de carbono equivalente por pé",
        "it-it" to "Chilogrammi di anidride carbonica equivalente per piede",
        "en-us" to "Kilograms carbon dioxide equivalent per foot"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KgCO2ePerFt),
    multipliers = mapOf(
        KilogramsCarbonDioxide to 1,
        Feet to -1
    )
)
